/*
 * Defines fitness-specific integer status codes as constants on a subclass of CommonStatusCodes,
 * so the common codes can be read through the same type. Positive codes run from 5000 to 5027, and
 * four negative codes run from -5000 to -5003.
 */
package com.google.android.gms.fitness;

public class FitnessStatusCodes extends com.google.android.gms.common.api.CommonStatusCodes {
   public static final int enerOOO00 = 5001;
   public static final int enerOOenerOO = 5000;
   public static final int enero00O0oO0 = 5002;
   public static final int enerOOoo0o = 5003;
   public static final int enerOo0OoO0 = 5004;
   public static final int enerOoOO0o0 = 5005;
   @Deprecated
   public static final int OooO00o = 5006;
   public static final int OooO0O0 = 5007;
   public static final int OooO0OO = 5008;
   public static final int OooO0Oo = 5009;
   public static final int OooO0o0 = 5010;
   public static final int OooO0o = 5011;
   public static final int OooO0oO = 5012;
   public static final int OooO0oo = 5013;
   public static final int OooO = 5014;
   public static final int OooOO0 = 5015;
   /**
    * The numbering jumps from 5015 to 5018, so 5016 and 5017 have no constant in this class.
    */
   public static final int OooOO0O = 5018;
   public static final int OooOO0o = 5019;
   public static final int OooOOO0 = 5020;
   public static final int OooOOO = 5021;
   public static final int OooOOOO = 5022;
   public static final int OooOOOo = 5023;
   public static final int OooOOo0 = 5024;
   public static final int OooOOo = 5025;
   public static final int OooOOoo = 5026;
   public static final int OooOo00 = 5027;
   /**
    * These four codes count down from -5000, so they stay apart from the positive 5000 to 5027
    * range.
    */
   public static final int enerO00O00oO = -5000;
   public static final int enerO00o0ooo = -5001;
   public static final int enerO0O0ooO = -5002;
   public static final int enerO0o0Oo = -5003;
}
