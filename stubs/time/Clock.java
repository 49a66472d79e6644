// Stand-in for the measurement SDK's clock (the callers only check it is there and read the system
// clocks themselves).
package time;

public class Clock {
}
