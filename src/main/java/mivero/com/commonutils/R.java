package mivero.com.commonutils;

public final class R {
    public static final class attr {
        public static final int identityRes = 2130772329;
    }

    public static final class integer {
        public static final int mivero_common_version = 2131558410;
    }

    public static final class string {
        public static final int app_name = 2131296289;
    }

    public static final class styleable {
        public static final int[] Mivero = {2130772329};
        public static final int Mivero_identityRes = 0;
    }
}
