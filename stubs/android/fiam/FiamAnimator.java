// Stand-in for the in-app messaging display library's FiamAnimator (package renamed "fiam" in this
// tree), because firebase-inappmessaging-display is not served by any registry reachable here. The
// display only takes it as a constructor argument, so it has no members.
package fiam;

public class FiamAnimator {
}
