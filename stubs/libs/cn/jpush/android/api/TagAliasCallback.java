// Stand-in for the JPush SDK 3.x (cn.jiguang.sdk:jpush + jcore; native, not served here).
// The answer to setAliasAndTags: 0 means the service took the alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
