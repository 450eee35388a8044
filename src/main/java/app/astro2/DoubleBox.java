/*
 * Mutable holder for one double, so LunarCalc methods can return extra results through arguments.
 */
package app.astro2;

public class DoubleBox {
    public DoubleBox() {
    	
    }
    
    public DoubleBox(double value) {
    	this.value = value;
    }
    
    public double value;
}
