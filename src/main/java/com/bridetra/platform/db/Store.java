package com.bridetra.platform.db;

import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.data.PayOrder;

import java.util.List;

public interface Store {
    boolean contains(String userName);

    void clear();

    String getToken();

    int getCount();

    UserInfo findByName(String userName);

    boolean isLoaded();

    List<PayOrder> getHistory();

    String getCurrentName();

    void setCurrentName(String userName);

    List<PayOrder> getAllItems();

    int saveUser(UserInfo item);

    PayOrder getCurrent();

    PayOrder getItem(int index);

    List<PayOrder> getItems();

    int indexOfName(String name);

    boolean isAutoLoginEnabled();
}
