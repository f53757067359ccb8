/*
 * Stores a saved number pick for a game as an ORMLite row keyed by id, plus a selection flag kept
 * only in memory.
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DatabaseField;

public class Favorite {

  public static final String FAVORITE_ID = "id";
  public static final String GAME_ID = "gameId";

  @DatabaseField(id = true)
  public String id;
  @DatabaseField
  public String favoriteName;
  @DatabaseField
  public String gameId;
  @DatabaseField
  public String regularNumbers;
  @DatabaseField
  public String specialNumbers;
  private transient boolean isSelected = false;

  /**
   * Matches only when both number strings are non-null here and equal in the other. Two favorites
   * that both lack special numbers never match, and favorite must be non-null.
   */
  public boolean equalWith(Favorite favorite) {
    return (regularNumbers != null && regularNumbers.equals(favorite.regularNumbers)) && (specialNumbers != null && specialNumbers.equals(favorite.specialNumbers));
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setIsSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }
}
