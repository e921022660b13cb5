package sydedor.org.datetimelibrary;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int time_ago_day=0x7f030008;
        public static final int time_ago_days=0x7f030009;
        public static final int time_ago_hour=0x7f030006;
        public static final int time_ago_hours=0x7f030007;
        public static final int time_ago_minute=0x7f030004;
        public static final int time_ago_minutes=0x7f030005;
        public static final int time_ago_month=0x7f03000a;
        public static final int time_ago_months=0x7f03000b;
        public static final int time_ago_prefix=0x7f030001;
        public static final int time_ago_seconds=0x7f030003;
        public static final int time_ago_suffix=0x7f030002;
        public static final int time_ago_year=0x7f03000c;
        public static final int time_ago_years=0x7f03000d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
    }
}
