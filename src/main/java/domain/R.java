package domain;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903091;
        public static final int statusBarBackground = 2130903783;
        public static final int ttcIndex = 2130903893;
        public static final int keylines = 2130903454;
        public static final int coordinatorLayoutStyle = 2130903318;
        public static final int fontProviderAuthority = 2130903393;
        public static final int font = 2130903391;
        public static final int fontProviderCerts = 2130903394;
        public static final int fontProviderFetchStrategy = 2130903395;
        public static final int fontProviderFetchTimeout = 2130903396;
        public static final int fontProviderPackage = 2130903397;
        public static final int fontStyle = 2130903400;
        public static final int fontProviderQuery = 2130903398;
        public static final int fontVariationSettings = 2130903401;
        public static final int fontWeight = 2130903402;
        public static final int layout_anchor = 2130903460;
        public static final int layout_anchorGravity = 2130903461;
        public static final int layout_behavior = 2130903463;
        public static final int layout_dodgeInsetEdges = 2130903510;
        public static final int layout_insetEdge = 2130903521;
        public static final int layout_keyline = 2130903522;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_7f05014e = 2131034446;
        public static final int color_7f05014f = 2131034447;
        public static final int color_7f050155 = 2131034453;
        public static final int color_7f050150 = 2131034448;
        public static final int color_7f050166 = 2131034470;
        public static final int color_7f050169 = 2131034473;
        public static final int color_7f05016a = 2131034474;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen_7f0600c2 = 2131099842;
        public static final int dimen_7f060160 = 2131100000;
        public static final int dimen_7f060161 = 2131100001;
        public static final int dimen_7f060159 = 2131099993;
        public static final int dimen_7f060162 = 2131100002;
        public static final int dimen_7f060172 = 2131100018;
        public static final int dimen_7f060174 = 2131100020;
        public static final int dimen_7f060173 = 2131100019;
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
        public static final int dimen_7f060175 = 2131100021;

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
        public static final int id_7f080663 = 2131232355;
        public static final int id_7f080580 = 2131232128;
        public static final int id_7f080604 = 2131232260;
        public static final int id_7f08060b = 2131232267;
        public static final int id_7f080641 = 2131232321;
        public static final int id_7f080643 = 2131232323;
        public static final int id_7f080642 = 2131232322;
        public static final int id_7f08064c = 2131232332;
        public static final int id_7f08064d = 2131232333;
        public static final int id_7f08066b = 2131232363;
        public static final int id_7f08068d = 2131232397;
        public static final int id_7f08003c = 2131230780;
        public static final int id_7f0803f8 = 2131231736;
        public static final int id_7f0803fa = 2131231738;
        public static final int id_7f080252 = 2131231314;
        public static final int id_7f080454 = 2131231828;
        public static final int id_7f0804a8 = 2131231912;
        public static final int id_7f0804ae = 2131231918;
        public static final int id_7f0804aa = 2131231914;
        public static final int id_7f0804b1 = 2131231921;
        public static final int id_7f080044 = 2131230788;
        public static final int id_7f080047 = 2131230791;
        public static final int id_7f080046 = 2131230790;
        public static final int id_7f08004e = 2131230798;
        public static final int id_7f080051 = 2131230801;
        public static final int id_7f08007b = 2131230843;
        public static final int id_7f0800e2 = 2131230946;
        public static final int id_7f080179 = 2131231097;
        public static final int id_7f0800ef = 2131230959;
        public static final int id_7f08019c = 2131231132;
        public static final int id_7f08024d = 2131231309;
        public static final int id_7f0802a0 = 2131231392;
        public static final int id_7f080316 = 2131231510;
        public static final int id_7f080318 = 2131231512;
        public static final int id_7f080335 = 2131231541;
        public static final int id_7f08033c = 2131231548;
        public static final int id_7f0803e6 = 2131231718;
        public static final int id_7f080573 = 2131232115;
        public static final int id_7f08057c = 2131232124;
        public static final int id_7f0804b0 = 2131231920;

        private id() {
        }
    }

    public static final class integer {
        public static final int integer_7f090005 = 2131296261;
        public static final int integer_7f090011 = 2131296273;

        private integer() {
        }
    }

    public static final class layout {
        public static final int layout_7f0b0261 = 2131427937;
        public static final int layout_7f0b026d = 2131427949;
        public static final int layout_7f0b0262 = 2131427938;
        public static final int layout_7f0b0264 = 2131427940;
        public static final int layout_7f0b0263 = 2131427939;
        public static final int layout_7f0b0265 = 2131427941;
        public static final int layout_7f0b0266 = 2131427942;
        public static final int layout_7f0b0267 = 2131427943;
        public static final int layout_7f0b0268 = 2131427944;
        public static final int layout_7f0b026a = 2131427946;
        public static final int layout_7f0b0269 = 2131427945;
        public static final int layout_7f0b026b = 2131427947;
        public static final int layout_7f0b026c = 2131427948;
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
        public static final int style_7f0f022b = 2131690027;
        public static final int style_7f0f0149 = 2131689801;
        public static final int style_7f0f014b = 2131689803;
        public static final int style_7f0f014a = 2131689802;
        public static final int style_7f0f014c = 2131689804;
        public static final int style_7f0f014d = 2131689805;
        public static final int style_7f0f014e = 2131689806;
        public static final int style_7f0f014f = 2131689807;
        public static final int style_7f0f0151 = 2131689809;
        public static final int style_7f0f0150 = 2131689808;
        public static final int style_7f0f01fb = 2131689979;
        public static final int style_7f0f01fc = 2131689980;

        private style() {
        }
    }

    public static final class styleable {
        public static final int GradientColor_android_startColor = 0;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_type = 2;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_android_font = 0;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_lStar = 4;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903091, 2130903455};
        public static final int[] CoordinatorLayout = {2130903454, 2130903783};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130903460, 2130903461, 2130903463,
                2130903510, 2130903521, 2130903522};
        public static final int[] FontFamily = {2130903393, 2130903394, 2130903395, 2130903396, 2130903397,
                2130903398, 2130903399};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903391,
                2130903400, 2130903401, 2130903402, 2130903893};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
