/*
 * Login event type with two subclasses: LoginEventDone is shared through one static instance,
 * while LoginEventIdle has none.
 */
package app.ui.mainscreen;

public abstract class LoginEvent {

    public static final class LoginEventDone extends LoginEvent {
        public static final LoginEvent.LoginEventDone instance = new LoginEvent.LoginEventDone();
    }

    public static final class LoginEventIdle extends LoginEvent {
    }
}
