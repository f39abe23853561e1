// Stand-in for Zendesk's Android SDK (com.zendesk:support, not served): who the help desk talks to.
package zendesk.core;

public interface Identity {
}
