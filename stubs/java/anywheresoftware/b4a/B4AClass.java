// Stand-in for the B4A runtime type anywheresoftware.b4a.B4AClass: the base of B4A class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
