package res;

/** The app's view ids under the res.R.IdRes name that SettingResistanceActivity uses. */
public final class R {

    public static final class IdRes {
        public static final int input_1 = com.enerplex.plus.R.id.input_1;
        public static final int input_2 = com.enerplex.plus.R.id.input_2;
        public static final int input_3 = com.enerplex.plus.R.id.input_3;
        public static final int input_4 = com.enerplex.plus.R.id.input_4;
        public static final int input_5 = com.enerplex.plus.R.id.input_5;
        public static final int input_6 = com.enerplex.plus.R.id.input_6;
        public static final int input_7 = com.enerplex.plus.R.id.input_7;
        public static final int input_8 = com.enerplex.plus.R.id.input_8;
        public static final int input_9 = com.enerplex.plus.R.id.input_9;
        public static final int input_10 = com.enerplex.plus.R.id.input_10;
        public static final int save_button = com.enerplex.plus.R.id.save_button;
    }
}
