/*
 * A module with no state; its globals sub resets nothing and returns an empty string.
 */
package melriria.hamrahpay.madeh.app;

public class chatadmincheck {
public static String  _process_globals() throws Exception{
return "";
}
}
