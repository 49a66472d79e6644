// Stand-in for Google's ads SDK (adstate.AdState): the state of one app-open ad request, handed by
// MainApp to its callback (adcallbacks.AdCallback) with the request.
package adstate;

public final class AdState {
}
