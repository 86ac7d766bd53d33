/**
 * An entry of the player's party (WorldScreen.partyMembers): the member's name and, while it is on
 * the same map, its character.
 */
public final class PartyMember {
    public String name;
    public Actor owner;
    public int id;
}
