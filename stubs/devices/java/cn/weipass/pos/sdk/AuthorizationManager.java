// Stand-in for the Weipos SDK's authorization manager: the app only opens and keeps it.
package cn.weipass.pos.sdk;

public class AuthorizationManager {
}
