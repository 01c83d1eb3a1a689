// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): the purpose list fragment
// (minified name): the ids of the purposes switched on in its list.
package com.lansano.otpublishers.headless.UI.fragment;

import java.util.Collections;
import java.util.List;

public final class l_2 {

    public List<String> C = Collections.emptyList();
}
