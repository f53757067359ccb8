/*
 * Method annotation kept at runtime so it can be read by reflection. It carries a ThreadMode, a
 * sticky flag and an int priority, with defaults of POSTING, false and 0.
 */
package eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
  ThreadMode threadMode() default ThreadMode.POSTING;

  boolean sticky() default false;

  int priority() default 0;
}
