// Stand-in for the measurement SDK's getter tasks: kind 0 screen class, 1 screen name, 2 a new event
// id, 3 GMP app id, 4 app instance id, answered into the receiver as "r".
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class d0_2 implements Runnable {
    public final l0_2 measurement;
    public final G_2 receiver;
    public final int kind;

    public d0_2(l0_2 measurement, G_2 receiver, int kind) {
        this.measurement = measurement;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementService service = measurement.f;
        if (service == null) {
            return;
        }
        Bundle answer = new Bundle();
        switch (this.kind) {
            case 0:
                answer.putString("r", service.screenClass);
                break;
            case 1:
                answer.putString("r", service.screenName);
                break;
            case 2:
                answer.putLong("r", ++service.lastEventId);
                break;
            case 3:
                answer.putString("r", service.gmpAppId);
                break;
            default:
                answer.putString("r", service.appInstanceId);
        }
        receiver.a(answer);
    }
}
