// Stand-in for Google's ads SDK (MediaContent): a native ad's main image or video. The stand-in's
// ad server serves none.
package common;

public final class MediaContentImpl {
}
