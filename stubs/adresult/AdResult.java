// Stand-in for Google's ads SDK (adresult.AdResult): the result of an ad request (see
// internal.ads.q5).
package adresult;

public class AdResult {
}
