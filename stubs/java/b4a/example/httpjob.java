// Stands in for the b4a.example library module httpjob: the app only names the type and runs its process globals.
package b4a.example;

public class httpjob {
    public static String _process_globals() throws Exception {
        return "";
    }
}
