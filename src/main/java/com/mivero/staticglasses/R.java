package com.mivero.staticglasses;

public final class R {
	public static final class attr {
		public static final int glassNosePadPos = 0x7f010123;
		public static final int glassAngle = 0x7f010124;
		public static final int glassFeatherDistance = 0x7f010125;
		public static final int glassScale = 0x7f010126;
		public static final int identityRes = 0x7f010169;
	}
	public static final class integer {
		public static final int mivero_common_version = 0x7f0d000a;
	}
	public static final class string {
		public static final int app_name = 0x7f090021;
	}
	public static final class styleable {
		public static final int[] StaticGlassTexture = { 0x7f010123, 0x7f010124,
				0x7f010125, 0x7f010126 };
		public static final int StaticGlassTexture_glassAngle = 1;
		public static final int StaticGlassTexture_glassFeatherDistance = 2;
		public static final int StaticGlassTexture_glassNosePadPos = 0;
		public static final int StaticGlassTexture_glassScale = 3;
		public static final int[] Mivero = { 0x7f010169 };
		public static final int Mivero_identityRes = 0;
	};
}
