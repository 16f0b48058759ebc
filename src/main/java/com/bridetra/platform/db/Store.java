package com.bridetra.platform.db;

import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.data.LoginSession;

import java.util.List;

public interface Store {
    boolean contains(String userName);

    void clear();

    String getToken();

    int getCount();

    UserInfo findByName(String userName);

    boolean isLoaded();

    List<LoginSession> getHistory();

    String getCurrentName();

    void setCurrentName(String userName);

    List<LoginSession> getAllItems();

    int saveUser(UserInfo item);

    LoginSession getCurrent();

    LoginSession getItem(int index);

    List<LoginSession> getItems();

    int indexOfName(String name);

    boolean isAutoLoginEnabled();
}
