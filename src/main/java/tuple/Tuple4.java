/*
 * Holds four independently typed values that can be set together through the constructor or one by
 * one through setters. No equals or hashCode is defined, so two tuples with the same values are
 * unequal and hash apart.
 */
package tuple;

/**
 * 四元组类
 */
public class Tuple4<VALUE1,VALUE2,VALUE3,VALUE4> {

    private VALUE1 value1;
    private VALUE2 value2;
    private VALUE3 value3;
    private VALUE4 value4;

    /**
     * Leaves all four values null until set.
     */
    public Tuple4(){
    }

    public Tuple4(VALUE1 value1,VALUE2 value2,VALUE3 value3,VALUE4 value4){
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    public VALUE1 getValue1() {
        return value1;
    }

    public VALUE2 getValue2() {
        return value2;
    }

    public VALUE4 getValue4() {
        return value4;
    }

    public VALUE3 getValue3() {
        return value3;
    }

    public void setValue1(VALUE1 value1) {
        this.value1 = value1;
    }

    public void setValue2(VALUE2 value2) {
        this.value2 = value2;
    }

    public void setValue3(VALUE3 value3) {
        this.value3 = value3;
    }

    public void setValue4(VALUE4 value4) {
        this.value4 = value4;
    }
}
