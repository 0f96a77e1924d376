package libres;

/** Resource identifiers; each field name carries its resource id in hex. */
public final class R {
    private R() {
    }

    public static final class attr {
        public static final int attr_7f030033 = 2130903091;
        public static final int attr_7f03015f = 2130903391;
        public static final int attr_7f030162 = 2130903394;
        public static final int attr_7f030161 = 2130903393;
        public static final int attr_7f030163 = 2130903395;
        public static final int attr_7f030164 = 2130903396;
        public static final int attr_7f030165 = 2130903397;
        public static final int attr_7f030166 = 2130903398;
        public static final int attr_7f030169 = 2130903401;
        public static final int attr_7f030168 = 2130903400;
        public static final int attr_7f03016a = 2130903402;
        public static final int attr_7f030355 = 2130903893;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_7f05014e = 2131034446;
        public static final int color_7f05014f = 2131034447;
        public static final int color_7f05016a = 2131034474;
        public static final int color_7f050166 = 2131034470;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen_7f0600c2 = 2131099842;
        public static final int dimen_7f060160 = 2131100000;
        public static final int dimen_7f060161 = 2131100001;
        public static final int dimen_7f060159 = 2131099993;
        public static final int dimen_7f060162 = 2131100002;
        public static final int dimen_7f0600c3 = 2131099843;
        public static final int dimen_7f0600c5 = 2131099845;
        public static final int dimen_7f0600c4 = 2131099844;
        public static final int dimen_7f0600c6 = 2131099846;
        public static final int dimen_7f0600c7 = 2131099847;
        public static final int dimen_7f0600c8 = 2131099848;
        public static final int dimen_7f060154 = 2131099988;
        public static final int dimen_7f060156 = 2131099990;
        public static final int dimen_7f060155 = 2131099989;
        public static final int dimen_7f060157 = 2131099991;
        public static final int dimen_7f060158 = 2131099992;
        public static final int dimen_7f06015a = 2131099994;
        public static final int dimen_7f06015b = 2131099995;
        public static final int dimen_7f06015c = 2131099996;
        public static final int dimen_7f06015d = 2131099997;
        public static final int dimen_7f06015e = 2131099998;
        public static final int dimen_7f06015f = 2131099999;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int drawable_7f0702b0 = 2131165872;
        public static final int drawable_7f0702b1 = 2131165873;
        public static final int drawable_7f0702b3 = 2131165875;
        public static final int drawable_7f0702b2 = 2131165874;
        public static final int drawable_7f0702b4 = 2131165876;
        public static final int drawable_7f0702b5 = 2131165877;
        public static final int drawable_7f0702b6 = 2131165878;
        public static final int drawable_7f0702b7 = 2131165879;
        public static final int drawable_7f0702b9 = 2131165881;
        public static final int drawable_7f0702b8 = 2131165880;
        public static final int drawable_7f0702ba = 2131165882;
        public static final int drawable_7f0702bb = 2131165883;

        private drawable() {
        }
    }

    public static final class id {
        public static final int id_7f080044 = 2131230788;
        public static final int id_7f08057c = 2131232124;
        public static final int id_7f080580 = 2131232128;
        public static final int id_7f08033c = 2131231548;
        public static final int id_7f080641 = 2131232321;
        public static final int id_7f080642 = 2131232322;
        public static final int id_7f08064c = 2131232332;
        public static final int id_7f080643 = 2131232323;
        public static final int id_7f080663 = 2131232355;
        public static final int id_7f080046 = 2131230790;
        public static final int id_7f08004e = 2131230798;
        public static final int id_7f080047 = 2131230791;
        public static final int id_7f080051 = 2131230801;
        public static final int id_7f08007b = 2131230843;
        public static final int id_7f0800e2 = 2131230946;
        public static final int id_7f08019c = 2131231132;
        public static final int id_7f080316 = 2131231510;
        public static final int id_7f0802a0 = 2131231392;
        public static final int id_7f080318 = 2131231512;
        public static final int id_7f080335 = 2131231541;
        public static final int id_7f0803f8 = 2131231736;
        public static final int id_7f0803fa = 2131231738;
        public static final int id_7f0804aa = 2131231914;
        public static final int id_7f0804ae = 2131231918;
        public static final int id_7f0804b0 = 2131231920;
        public static final int id_7f0804b1 = 2131231921;
        public static final int id_7f08066b = 2131232363;
        public static final int id_7f08064d = 2131232333;

        private id() {
        }
    }

    public static final class integer {
        public static final int integer_7f090011 = 2131296273;

        private integer() {
        }
    }

    public static final class layout {
        public static final int layout_7f0b0261 = 2131427937;
        public static final int layout_7f0b0262 = 2131427938;
        public static final int layout_7f0b026a = 2131427946;
        public static final int layout_7f0b0269 = 2131427945;
        public static final int layout_7f0b026e = 2131427950;
        public static final int layout_7f0b026f = 2131427951;

        private layout() {
        }
    }

    public static final class string {
        public static final int string_7f0e06c8 = 2131625672;

        private string() {
        }
    }

    public static final class style {
        public static final int style_7f0f0148 = 2131689800;
        public static final int style_7f0f0149 = 2131689801;
        public static final int style_7f0f014e = 2131689806;
        public static final int style_7f0f014b = 2131689803;
        public static final int style_7f0f0150 = 2131689808;
        public static final int style_7f0f01fb = 2131689979;
        public static final int style_7f0f01fc = 2131689980;

        private style() {
        }
    }

    /** Attribute arrays for styled-attribute lookups and the index of each attribute in its array. */
    public static final class styleable {
        public static final int Gradient_android_endY = 11;
        public static final int Gradient_android_centerX = 3;
        public static final int Gradient_android_centerY = 4;
        public static final int Gradient_android_gradientRadius = 5;
        public static final int Gradient_android_tileMode = 6;
        public static final int Gradient_android_startX = 8;
        public static final int Gradient_android_centerColor = 7;
        public static final int Gradient_android_startY = 9;
        public static final int Gradient_android_endX = 10;
        public static final int GradientItem_android_color = 0;
        public static final int GradientItem_android_offset = 1;
        public static final int FontItem_android_fontVariationSettings = 4;
        public static final int FontItem_7f03015f = 5;
        public static final int AttrRange_7f030166 = 5;
        public static final int FontItem_7f030168 = 6;
        public static final int FontItem_7f030169 = 7;
        public static final int FontItem_7f030355 = 9;
        public static final int FontItem_7f03016a = 8;
        public static final int Gradient_android_startColor = 0;
        public static final int ColorItem_android_color = 0;
        public static final int ColorItem_android_lStar = 2;
        public static final int ColorItem_android_alpha = 1;
        public static final int ColorItem_7f030033 = 3;
        public static final int ColorItem_7f03019f = 4;
        public static final int AttrRange_7f030161 = 0;
        public static final int AttrRange_7f030163 = 2;
        public static final int AttrRange_7f030162 = 1;
        public static final int AttrRange_7f030164 = 3;
        public static final int AttrRange_7f030165 = 4;
        public static final int AttrRange_7f030167 = 6;
        public static final int FontItem_android_font = 0;
        public static final int FontItem_android_fontWeight = 1;
        public static final int FontItem_android_fontStyle = 2;
        public static final int FontItem_android_ttcIndex = 3;
        public static final int Gradient_android_endColor = 1;
        public static final int Gradient_android_type = 2;
        public static final int[] ColorItem = {16843173, 16843551, 16844359, 2130903091, 2130903455};
        public static final int[] AttrRange = {2130903393, 2130903394, 2130903395, 2130903396, 2130903397,
                2130903398, 2130903399};
        public static final int[] FontItem = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903391,
                2130903400, 2130903401, 2130903402, 2130903893};
        public static final int[] Gradient = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientItem = {16843173, 16844052};

        private styleable() {
        }
    }

}
