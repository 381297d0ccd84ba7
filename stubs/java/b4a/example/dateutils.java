// Stand-in for the Basic4Android DateUtils code module (b4a.example.dateutils): only its type is used (a
// never-dereferenced field in every module).
package b4a.example;

public class dateutils {
}
