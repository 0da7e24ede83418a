package com.zalleria.libcocos2dx;

public final class R {

    public static final class string {
        public static int done=0x7f0e00ac;
        public static int go=0x7f0e00af;
        public static int next=0x7f0e0175;
        public static int search=0x7f0e017b;
        public static int send=0x7f0e017d;

        private string() {
        }
    }

    private R() {
    }
}
