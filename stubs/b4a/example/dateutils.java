// Stand-in for the DateUtils code module (b4a.example.dateutils): the app only declares a field of
// this type and never calls it, so the class is empty on purpose.
package b4a.example;

public class dateutils {
}
