/*
 * Holds 13 compile-time int constants whose values run consecutively from 2131492864 to 2131492876
 * in declaration order, with no methods or state.
 */
package com.evrovan.teemo.translatepen;

public final class R$mipmap {
   public static final int refresh_head_arrow = 2131492864;
   /**
    * refresh_loading01 through refresh_loading12 follow one another, so suffix n has the value
    * 2131492864 plus n; for example, refresh_loading05 is 2131492869.
    */
   public static final int refresh_loading01 = 2131492865;
   public static final int refresh_loading02 = 2131492866;
   public static final int refresh_loading03 = 2131492867;
   public static final int refresh_loading04 = 2131492868;
   public static final int refresh_loading05 = 2131492869;
   public static final int refresh_loading06 = 2131492870;
   public static final int refresh_loading07 = 2131492871;
   public static final int refresh_loading08 = 2131492872;
   public static final int refresh_loading09 = 2131492873;
   public static final int refresh_loading10 = 2131492874;
   public static final int refresh_loading11 = 2131492875;
   public static final int refresh_loading12 = 2131492876;
}
