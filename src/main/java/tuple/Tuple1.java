/*
 * Holds one mutable value of any type; the no-arg constructor leaves it null.
 */
package tuple;

/**
 * 元组类
 */
public class Tuple1<VALUE1> {
    private VALUE1 value1;

    public Tuple1(){
    }

    public Tuple1(VALUE1 value1){
        this.value1 = value1;
    }

    public VALUE1 getValue1() {
        return value1;
    }

    public void setValue1(VALUE1 value1) {
        this.value1 = value1;
    }
}
