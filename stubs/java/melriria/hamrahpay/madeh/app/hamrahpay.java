// Stand-in for the HamrahPay payment-gateway client (a B4A code module). It holds only the members
// page_eshterak calls and never reports a payment: no request goes out and _ispaid answers False.
package melriria.hamrahpay.madeh.app;

import anywheresoftware.b4a.BA;

public class hamrahpay {
public static String  _process_globals() throws Exception{
return "";
}
public static String  _pay_request(BA _ba,String _productcode,Object _callback) throws Exception{
return "";
}
public static String  _jobdone(BA _ba,anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
return "";
}
public static boolean  _ispaid(BA _ba,String _productcode) throws Exception{
return false;
}
}
