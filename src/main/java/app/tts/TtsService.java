/*
 * Abstract Service base that also acts as TextToSpeech init and utterance-completed listener.
 */
package app.tts;

import android.app.Service;
import android.speech.tts.TextToSpeech;

public abstract class TtsService extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
}
