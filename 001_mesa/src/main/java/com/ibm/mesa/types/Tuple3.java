/*
 * Adds a third public, mutable value on top of Tuple2.
 */
package com.ibm.mesa.types;

public class Tuple3<T1, T2, T3> extends Tuple2<T1, T2>
{
    public T3 o3;

    public Tuple3(T1 o1, T2 o2, T3 o3)
    {
        super(o1, o2);
        this.o3 = o3;
    }
}
