package com.bosch.tt.privacypolicy;

/**
 * Re-exports resource IDs under their own names. Each field reads the same-named entry, so
 * renaming a resource breaks compilation here.
 */
public final class Resources2 {

    /**
     * The class must never be instantiated.
     */
    private Resources2() {}

    /**
     * Inner class {@code color}.
     */
    public static final class color {
        /**
         * Resource ID of the color {@code highlighter_blue}.
         */
        public static final int highlighter_blue = R.color.highlighter_blue;

        private color() {
            // Private constructor to hide the implicit public one.
        }
    }

    /**
     * Inner class {@code dimen}.
     */
    public static final class dimen {
        /**
         * Resource ID of the dimen {@code default_padding_size}.
         */
        public static final int default_padding_size = R.dimen.default_padding_size;

        /**
         * Resource ID of the dimen {@code flag_height}.
         */
        public static final int flag_height = R.dimen.flag_height;

        /**
         * Resource ID of the dimen {@code half_padding_size}.
         */
        public static final int half_padding_size = R.dimen.half_padding_size;

        private dimen() {
            // Private constructor to hide the implicit public one.
        }
    }

    /**
     * Inner class {@code drawable}.
     */
    public static final class drawable {
        /**
         * Resource ID of the drawable {@code flag_de}.
         */
        public static final int flag_de = R.drawable.flag_de;

        private drawable() {
            // Private constructor to hide the implicit public one.
        }
    }

    /**
     * Inner class {@code id}.
     */
    public static final class id {
        /**
         * Resource ID of the id {@code country_cell_flag_iv}.
         */
        public static final int country_cell_flag_iv = R.id.country_cell_flag_iv;

        /**
         * Resource ID of the id {@code country_cell_name_tv}.
         */
        public static final int country_cell_name_tv = R.id.country_cell_name_tv;

        private id() {
            // Private constructor to hide the implicit public one.
        }
    }

    /**
     * Inner class {@code layout}.
     */
    public static final class layout {
        /**
         * Resource ID of the layout {@code country_cell}.
         */
        public static final int country_cell = R.layout.country_cell;

        private layout() {
            // Private constructor to hide the implicit public one.
        }
    }
}
