// Stand-in for the Basic4Android HttpUtils2 service module: only its type is used (a never-dereferenced field in
// every module); the requests themselves run in httpjob.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
