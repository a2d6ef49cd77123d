package app.stickers;

import e.g.d.b0.h_2;
import e.g.d.b0.m_2;

public class RemoteConfigHolder {

    public static RemoteConfigHolder instance;
    public h_2 remoteConfig = h_2.d();

    public RemoteConfigHolder() {
        m_2.b configSettings = new m_2.b();
        configSettings.b(0L);
        configSettings.a();
    }
}
