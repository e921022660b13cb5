// Stand-in for B4A's HttpUtils2 service module: the app only declares it and calls _process_globals;
// httpjob runs its own requests.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
    public static String _process_globals() { return ""; }
}
