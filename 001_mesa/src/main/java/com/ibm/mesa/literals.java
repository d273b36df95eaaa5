/*
 * Provides static factory helpers for writing lists, arrays, sets, maps and tuples inline. The
 * policy classes use them through a static import.
 */
package com.ibm.mesa;

import com.ibm.mesa.types.Tuple2;
import com.ibm.mesa.types.Tuple4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class literals {

   @SafeVarargs
   public static <T> List<T> List(T... elements) {
      // Copies into a new ArrayList, so the result can grow, unlike the fixed-size Arrays.asList
      // view.
      return new ArrayList<T>(Arrays.asList(elements));
   }

   @SafeVarargs
   public static <T> T[] Array(T... elements) {
      // Returns the varargs array itself, with no copy.
      return elements;
   }

   @SafeVarargs
   public static <T> Set<T> Set(T... elements) {
      // Duplicate elements collapse, so Set(1, 1, 2) holds two entries.
      return new HashSet<T>(List(elements));
   }

   @SafeVarargs
   public static <K,V> Map<K,V> Map(Tuple2<K,V>... elements) {
      Map<K,V> map = new HashMap<K,V>();
      for(Tuple2<K,V> element : elements) {
         // A later tuple overwrites an earlier one with the same key, so Map(Tuple("a",1),
         // Tuple("a",2)) maps "a" to 2.
         map.put(element.o1, element.o2);
      }
      return map;
   }

   public static <T1,T2> Tuple2<T1,T2> Tuple(T1 o1, T2 o2) {
      return new Tuple2<T1,T2>(o1, o2);
   }

   public static <T1,T2,T3,T4> Tuple4<T1,T2,T3,T4> Tuple(T1 o1, T2 o2, T3 o3, T4 o4) {
      return new Tuple4<T1,T2,T3,T4>(o1, o2, o3, o4);
   }
}
