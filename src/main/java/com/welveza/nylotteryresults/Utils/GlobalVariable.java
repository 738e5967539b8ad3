/*
 * Holds one app-wide static counter that starts at zero.
 */
package com.welveza.nylotteryresults.Utils;

public class GlobalVariable {
   public static     int   count = 0;

}
