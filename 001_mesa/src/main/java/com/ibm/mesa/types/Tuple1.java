/*
 * Holds one public, mutable value; larger tuples extend this class.
 */
package com.ibm.mesa.types;

public class Tuple1<T1>
{
    public T1 o1;
    
    public Tuple1(T1 o1)
    {
        this.o1 = o1;
    }
}
