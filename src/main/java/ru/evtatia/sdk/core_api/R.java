package ru.evtatia.sdk.core_api;

/** Class for application resources. */
public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher_background = 0x7f080257;
        public static final int ic_launcher_foreground = 0x7f080258;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_round = 0x7f100003;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 0x7f06003d;
        public static final int purple_200 = 0x7f0603ee;
        public static final int purple_500 = 0x7f0603ef;
        public static final int purple_700 = 0x7f0603f0;
        public static final int teal_200 = 0x7f06045a;
        public static final int teal_700 = 0x7f06045b;
        public static final int white = 0x7f06046f;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f140062;
    }
}
