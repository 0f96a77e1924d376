package resources;

/** Resource identifiers grouped by resource type. */
public final class R {
  private R() {}

  public static final class Attr {
    public static final int ITEM_1 = 2130903091;
    public static final int ITEM_2 = 2130903529;
    public static final int ITEM_3 = 2130903541;
    public static final int ITEM_4 = 2130903520;
    public static final int ITEM_5 = 2130903893;
    public static final int ITEM_6 = 2130903391;
    public static final int ITEM_7 = 2130903394;
    public static final int ITEM_8 = 2130903393;
    public static final int ITEM_9 = 2130903395;
    public static final int ITEM_10 = 2130903396;
    public static final int ITEM_11 = 2130903397;
    public static final int ITEM_12 = 2130903398;
    public static final int ITEM_13 = 2130903401;
    public static final int ITEM_14 = 2130903400;
    public static final int ITEM_15 = 2130903402;
    public static final int ITEM_16 = 2130903462;
    public static final int ITEM_17 = 2130903523;
    public static final int ITEM_18 = 2130903524;
    public static final int ITEM_19 = 2130903525;
    public static final int ITEM_20 = 2130903526;
    public static final int ITEM_21 = 2130903527;
    public static final int ITEM_22 = 2130903528;

    private Attr() {}
  }

  public static final class Bool {
    public static final int ITEM_1 = 2131034446;
    public static final int ITEM_2 = 2131034447;
    public static final int ITEM_3 = 2131034474;
    public static final int ITEM_4 = 2131034470;

    private Bool() {}
  }

  public static final class Color {
    public static final int ITEM_1 = 2131099842;
    public static final int ITEM_2 = 2131100000;
    public static final int ITEM_3 = 2131100001;
    public static final int ITEM_4 = 2131099993;
    public static final int ITEM_5 = 2131100002;
    public static final int ITEM_6 = 2131099843;
    public static final int ITEM_7 = 2131099845;
    public static final int ITEM_8 = 2131099844;
    public static final int ITEM_9 = 2131099846;
    public static final int ITEM_10 = 2131099847;
    public static final int ITEM_11 = 2131099848;
    public static final int ITEM_12 = 2131099988;
    public static final int ITEM_13 = 2131099990;
    public static final int ITEM_14 = 2131099989;
    public static final int ITEM_15 = 2131099991;
    public static final int ITEM_16 = 2131099992;
    public static final int ITEM_17 = 2131099994;
    public static final int ITEM_18 = 2131099995;
    public static final int ITEM_19 = 2131099996;
    public static final int ITEM_20 = 2131099997;
    public static final int ITEM_21 = 2131099998;
    public static final int ITEM_22 = 2131099999;

    private Color() {}
  }

  public static final class Dimen {
    public static final int ITEM_1 = 2131165872;
    public static final int ITEM_2 = 2131165873;
    public static final int ITEM_3 = 2131165875;
    public static final int ITEM_4 = 2131165874;
    public static final int ITEM_5 = 2131165876;
    public static final int ITEM_6 = 2131165877;
    public static final int ITEM_7 = 2131165878;
    public static final int ITEM_8 = 2131165879;
    public static final int ITEM_9 = 2131165881;
    public static final int ITEM_10 = 2131165880;
    public static final int ITEM_11 = 2131165882;
    public static final int ITEM_12 = 2131165883;

    private Dimen() {}
  }

  public static final class Drawable {
    public static final int ITEM_1 = 2131230788;
    public static final int ITEM_2 = 2131232124;
    public static final int ITEM_3 = 2131232128;
    public static final int ITEM_4 = 2131231548;
    public static final int ITEM_5 = 2131232321;
    public static final int ITEM_6 = 2131232322;
    public static final int ITEM_7 = 2131232332;
    public static final int ITEM_8 = 2131232323;
    public static final int ITEM_9 = 2131232355;
    public static final int ITEM_10 = 2131230790;
    public static final int ITEM_11 = 2131230798;
    public static final int ITEM_12 = 2131230791;
    public static final int ITEM_13 = 2131230801;
    public static final int ITEM_14 = 2131230843;
    public static final int ITEM_15 = 2131230946;
    public static final int ITEM_16 = 2131231132;
    public static final int ITEM_17 = 2131231510;
    public static final int ITEM_18 = 2131231392;
    public static final int ITEM_19 = 2131231512;
    public static final int ITEM_20 = 2131231541;
    public static final int ITEM_21 = 2131231736;
    public static final int ITEM_22 = 2131231738;
    public static final int ITEM_23 = 2131231914;
    public static final int ITEM_24 = 2131231918;
    public static final int ITEM_25 = 2131231920;
    public static final int ITEM_26 = 2131231921;
    public static final int ITEM_27 = 2131232363;
    public static final int ITEM_28 = 2131232333;

    private Drawable() {}
  }

  public static final class Id {
    public static final int ITEM_1 = 2131296273;

    private Id() {}
  }

  public static final class Integers {
    public static final int ITEM_1 = 2131427937;
    public static final int ITEM_2 = 2131427938;
    public static final int ITEM_3 = 2131427946;
    public static final int ITEM_4 = 2131427945;
    public static final int ITEM_5 = 2131427950;
    public static final int ITEM_6 = 2131427951;

    private Integers() {}
  }

  public static final class Layout {
    public static final int ITEM_1 = 2131625672;

    private Layout() {}
  }

  public static final class Strings {
    public static final int ITEM_1 = 2131689800;
    public static final int ITEM_2 = 2131689801;
    public static final int ITEM_3 = 2131689806;
    public static final int ITEM_4 = 2131689803;
    public static final int ITEM_5 = 2131689808;
    public static final int ITEM_6 = 2131689979;
    public static final int ITEM_7 = 2131689980;

    private Strings() {}
  }

  public static final class Styleable {
    public static final int INDEX_1 = 11;
    public static final int INDEX_2 = 3;
    public static final int INDEX_3 = 4;
    public static final int INDEX_4 = 5;
    public static final int INDEX_5 = 6;
    public static final int INDEX_6 = 8;
    public static final int INDEX_7 = 7;
    public static final int INDEX_8 = 9;
    public static final int INDEX_9 = 10;
    public static final int INDEX_10 = 0;
    public static final int INDEX_11 = 1;
    public static final int INDEX_12 = 0;
    public static final int INDEX_13 = 1;
    public static final int INDEX_14 = 2;
    public static final int INDEX_15 = 4;
    public static final int INDEX_16 = 3;
    public static final int INDEX_17 = 5;
    public static final int INDEX_18 = 7;
    public static final int INDEX_19 = 6;
    public static final int INDEX_20 = 8;
    public static final int INDEX_21 = 9;
    public static final int[] ARRAY_1 = {16843173, 16843551, 16844359, 2130903091, 2130903455};
    public static final int[] ARRAY_2 = {2130903393, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399};
    public static final int INDEX_22 = 4;
    public static final int INDEX_23 = 5;
    public static final int INDEX_24 = 5;
    public static final int INDEX_25 = 6;
    public static final int INDEX_26 = 7;
    public static final int INDEX_27 = 9;
    public static final int INDEX_28 = 8;
    public static final int[] ARRAY_3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903391, 2130903400, 2130903401, 2130903402, 2130903893};
    public static final int INDEX_29 = 0;
    public static final int INDEX_30 = 0;
    public static final int INDEX_31 = 2;
    public static final int INDEX_32 = 1;
    public static final int INDEX_33 = 3;
    public static final int INDEX_34 = 4;
    public static final int[] ARRAY_4 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int INDEX_35 = 0;
    public static final int INDEX_36 = 2;
    public static final int INDEX_37 = 1;
    public static final int INDEX_38 = 3;
    public static final int INDEX_39 = 4;
    public static final int INDEX_40 = 6;
    public static final int INDEX_41 = 0;
    public static final int INDEX_42 = 1;
    public static final int INDEX_43 = 2;
    public static final int INDEX_44 = 3;
    public static final int INDEX_45 = 1;
    public static final int INDEX_46 = 2;
    public static final int[] ARRAY_5 = {16843173, 16844052};
    public static final int[] ARRAY_6 = {2130903462, 2130903520, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903541};

    private Styleable() {}
  }
}
