/*
 * Adds a second public, mutable value on top of Tuple1.
 */
package com.ibm.mesa.types;

public class Tuple2<T1,T2> extends Tuple1<T1>
{
    public T2 o2;
    
    public Tuple2(T1 o1, T2 o2)
    {
        super(o1);
        this.o2 = o2;
    }
}
