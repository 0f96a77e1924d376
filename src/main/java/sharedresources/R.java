package sharedresources;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int attr0 = 0x7f030033;
        public static final int attr1 = 0x7f03015f;
        public static final int attr10 = 0x7f030162;
        public static final int attr11 = 0x7f030161;
        public static final int attr2 = 0x7f030163;
        public static final int attr3 = 0x7f030164;
        public static final int attr4 = 0x7f030165;
        public static final int attr5 = 0x7f030166;
        public static final int attr6 = 0x7f030169;
        public static final int attr7 = 0x7f030168;
        public static final int attr8 = 0x7f03016a;
        public static final int attr9 = 0x7f030355;

        private attr() {
        }
    }

    public static final class bool {
        public static final int bool0 = 0x7f05014e;
        public static final int bool1 = 0x7f05014f;
        public static final int bool2 = 0x7f05016a;
        public static final int bool3 = 0x7f050166;

        private bool() {
        }
    }

    public static final class color {
        public static final int color0 = 0x7f0600c2;
        public static final int color1 = 0x7f060160;
        public static final int color10 = 0x7f060161;
        public static final int color11 = 0x7f060159;
        public static final int color12 = 0x7f060162;
        public static final int color13 = 0x7f0600c3;
        public static final int color14 = 0x7f0600c5;
        public static final int color15 = 0x7f0600c4;
        public static final int color16 = 0x7f0600c6;
        public static final int color17 = 0x7f0600c7;
        public static final int color18 = 0x7f0600c8;
        public static final int color19 = 0x7f060154;
        public static final int color2 = 0x7f060156;
        public static final int color20 = 0x7f060155;
        public static final int color21 = 0x7f060157;
        public static final int color3 = 0x7f060158;
        public static final int color4 = 0x7f06015a;
        public static final int color5 = 0x7f06015b;
        public static final int color6 = 0x7f06015c;
        public static final int color7 = 0x7f06015d;
        public static final int color8 = 0x7f06015e;
        public static final int color9 = 0x7f06015f;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen0 = 0x7f0702b0;
        public static final int dimen1 = 0x7f0702b1;
        public static final int dimen10 = 0x7f0702b3;
        public static final int dimen11 = 0x7f0702b2;
        public static final int dimen2 = 0x7f0702b4;
        public static final int dimen3 = 0x7f0702b5;
        public static final int dimen4 = 0x7f0702b6;
        public static final int dimen5 = 0x7f0702b7;
        public static final int dimen6 = 0x7f0702b9;
        public static final int dimen7 = 0x7f0702b8;
        public static final int dimen8 = 0x7f0702ba;
        public static final int dimen9 = 0x7f0702bb;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int drawable0 = 0x7f080044;
        public static final int drawable1 = 0x7f08057c;
        public static final int drawable10 = 0x7f080580;
        public static final int drawable11 = 0x7f08033c;
        public static final int drawable12 = 0x7f080641;
        public static final int drawable13 = 0x7f080642;
        public static final int drawable14 = 0x7f08064c;
        public static final int drawable15 = 0x7f080643;
        public static final int drawable16 = 0x7f080663;
        public static final int drawable17 = 0x7f080046;
        public static final int drawable18 = 0x7f08004e;
        public static final int drawable19 = 0x7f080047;
        public static final int drawable2 = 0x7f080051;
        public static final int drawable20 = 0x7f08007b;
        public static final int drawable21 = 0x7f0800e2;
        public static final int drawable22 = 0x7f08019c;
        public static final int drawable23 = 0x7f080316;
        public static final int drawable24 = 0x7f0802a0;
        public static final int drawable25 = 0x7f080318;
        public static final int drawable26 = 0x7f080335;
        public static final int drawable27 = 0x7f0803f8;
        public static final int drawable3 = 0x7f0803fa;
        public static final int drawable4 = 0x7f0804aa;
        public static final int drawable5 = 0x7f0804ae;
        public static final int drawable6 = 0x7f0804b0;
        public static final int drawable7 = 0x7f0804b1;
        public static final int drawable8 = 0x7f08066b;
        public static final int drawable9 = 0x7f08064d;

        private drawable() {
        }
    }

    public static final class id {
        public static final int id0 = 0x7f090011;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout0 = 0x7f0b0261;
        public static final int layout1 = 0x7f0b0262;
        public static final int layout2 = 0x7f0b026a;
        public static final int layout3 = 0x7f0b0269;
        public static final int layout4 = 0x7f0b026e;
        public static final int layout5 = 0x7f0b026f;

        private layout() {
        }
    }

    public static final class string {
        public static final int string0 = 0x7f0e06c8;

        private string() {
        }
    }

    public static final class style {
        public static final int style0 = 0x7f0f0148;
        public static final int style1 = 0x7f0f0149;
        public static final int style2 = 0x7f0f014e;
        public static final int style3 = 0x7f0f014b;
        public static final int style4 = 0x7f0f0150;
        public static final int style5 = 0x7f0f01fb;
        public static final int style6 = 0x7f0f01fc;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] attrs0 = {0x10101a5, 0x101031f, 0x1010647, 0x7f030033, 0x7f03019f};
        public static final int[] attrs1 = {0x7f030161, 0x7f030162, 0x7f030163, 0x7f030164, 0x7f030165, 0x7f030166, 0x7f030167};
        public static final int[] attrs2 = {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f03015f, 0x7f030168, 0x7f030169, 0x7f03016a, 0x7f030355};
        public static final int[] attrs3 = {0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
        public static final int[] attrs4 = {0x10101a5, 0x1010514};
        // Positions of single attributes within the arrays above.
        public static final int attrs0_index0 = 0;
        public static final int attrs0_index1 = 1;
        public static final int attrs0_index2 = 2;
        public static final int attrs0_index3 = 3;
        public static final int attrs0_index4 = 4;
        public static final int attrs1_index0 = 0;
        public static final int attrs1_index1 = 1;
        public static final int attrs1_index2 = 2;
        public static final int attrs1_index3 = 3;
        public static final int attrs1_index4 = 4;
        public static final int attrs1_index5 = 5;
        public static final int attrs1_index6 = 6;
        public static final int attrs2_index0 = 0;
        public static final int attrs2_index1 = 1;
        public static final int attrs2_index2 = 2;
        public static final int attrs2_index3 = 3;
        public static final int attrs2_index4 = 4;
        public static final int attrs2_index5 = 5;
        public static final int attrs2_index6 = 6;
        public static final int attrs2_index7 = 7;
        public static final int attrs2_index8 = 8;
        public static final int attrs2_index9 = 9;
        public static final int attrs3_index0 = 0;
        public static final int attrs3_index1 = 1;
        public static final int attrs3_index2 = 2;
        public static final int attrs3_index3 = 3;
        public static final int attrs3_index4 = 4;
        public static final int attrs3_index5 = 5;
        public static final int attrs3_index6 = 6;
        public static final int attrs3_index7 = 7;
        public static final int attrs3_index8 = 8;
        public static final int attrs3_index9 = 9;
        public static final int attrs3_index10 = 10;
        public static final int attrs3_index11 = 11;
        public static final int attrs4_index0 = 0;
        public static final int attrs4_index1 = 1;

        private styleable() {
        }
    }

}
