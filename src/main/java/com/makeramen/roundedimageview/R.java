package com.makeramen.roundedimageview;

public final class R {
	private R() {}

	public static final class attr {
		private attr() {}

		public static final int ATTR_1 = 0x7f03027f;
		public static final int ATTR_2 = 0x7f030280;
		public static final int ATTR_4 = 0x7f030282;
		public static final int ATTR_3 = 0x7f030281;
		public static final int ATTR_5 = 0x7f030283;
		public static final int ATTR_6 = 0x7f030284;
		public static final int ATTR_7 = 0x7f030285;
		public static final int ATTR_8 = 0x7f030286;
		public static final int ATTR_10 = 0x7f030288;
		public static final int ATTR_9 = 0x7f030287;
		public static final int ATTR_11 = 0x7f030289;
		public static final int ATTR_12 = 0x7f03028a;
	}
	public static final class id {
		private id() {}

		public static final int ID_1 = 0x7f0801ab;
		public static final int ID_2 = 0x7f08046b;
		public static final int ID_3 = 0x7f080556;
	}
	public static final class dimen {
		private dimen() {}

		public static final int DIMEN_1 = 0x7f0e0232;
		public static final int DIMEN_2 = 0x7f0e0526;
		public static final int DIMEN_4 = 0x7f0e0528;
		public static final int DIMEN_3 = 0x7f0e0527;
		public static final int DIMEN_5 = 0x7f0e0529;
		public static final int DIMEN_6 = 0x7f0e052a;
		public static final int DIMEN_7 = 0x7f0e052b;
		public static final int DIMEN_8 = 0x7f0e052c;
		public static final int DIMEN_10 = 0x7f0e052e;
		public static final int DIMEN_9 = 0x7f0e052d;
	}
	public static final class styleable {
		private styleable() {}
		public static final int ATTR_INDEX_11 = 0x0b;
		public static final int ATTR_INDEX_0 = 0x00;
		public static final int ATTR_INDEX_2 = 0x02;
		public static final int ATTR_INDEX_1 = 0x01;
		public static final int ATTR_INDEX_3 = 0x03;
		public static final int ATTR_INDEX_4 = 0x04;
		public static final int ATTR_INDEX_5 = 0x05;
		public static final int ATTR_INDEX_6 = 0x06;
		public static final int ATTR_INDEX_8 = 0x08;
		public static final int ATTR_INDEX_7 = 0x07;
		public static final int ATTR_INDEX_9 = 0x09;
		public static final int ATTR_INDEX_10 = 0x0a;
		public static final int ATTR_INDEX_12 = 0x0c;

		public static final int[] ATTRS = {
			// Android
			android.R.attr.scaleType,
			// RoundedImageView
			R.attr.ATTR_1, R.attr.ATTR_2, R.attr.ATTR_3, R.attr.ATTR_4, R.attr.ATTR_5,
			R.attr.ATTR_6, R.attr.ATTR_7, R.attr.ATTR_8, R.attr.ATTR_9, R.attr.ATTR_10,
			R.attr.ATTR_11, R.attr.ATTR_12
		};
	};
}
