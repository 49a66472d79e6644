// Stand-in for the measurement SDK's consent sources: where a consent setting came from, with the
// one-character code it is written with in the consent string.
package analytics;

public enum ConsentSource {
    UNSET('-'), TCF('t'), API('a'), MANIFEST('m'), INITIALIZATION('i');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
