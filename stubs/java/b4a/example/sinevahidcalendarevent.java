// Stands in for the b4a.example library module sinevahidcalendarevent: the app only names the type and runs its process globals.
package b4a.example;

public class sinevahidcalendarevent {
    public static String _process_globals() throws Exception {
        return "";
    }
}
