import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The listener of the game-server session: hands each received Packet to its handler.
 */
public final class NetListener extends MessageHandler {
    // The first commit holds no dispatcher, so the kinds below are this listener's own; the
    // stand-in server sends them. Only kinds with a handler in the program are listed.
    public static final byte KIND_TABLES = 1;
    // A line of the server's (a refusal, a notice): shown, and handed to the quest task.
    public static final byte KIND_MESSAGE = 2;
    // The account's characters, for SelectCharScreen.
    public static final byte KIND_CHARACTERS = 3;
    // The player's own character: id, name, level, HP, MP, experience (within the level, and in
    // all), gold, money, place, kills.
    public static final byte KIND_PLAYER = 4;
    // Entering the world or another map: the map and its exits, then WorldScreen shows.
    public static final byte KIND_ENTER = 5;
    // A monster comes, moves or is hit; at 0 HP it is gone.
    public static final byte KIND_MOB = 6;
    public static final byte KIND_NPC = 7;
    // Another character on the map.
    public static final byte KIND_ACTOR = 8;
    // The items lying on the map, all of them.
    public static final byte KIND_DROPS = 9;
    // The game data: the frame table, character part sprites, item and mob kinds, experience to
    // pass each level.
    public static final byte KIND_TEMPLATES = 10;
    // A private chat line from another character.
    public static final byte KIND_CHAT = 11;
    // The bag and what the player wears.
    public static final byte KIND_BAG = 12;
    public static final byte KIND_SKILLS = 13;
    // The player's party, its leader first (id and name; the character, when it is on the map).
    public static final byte KIND_PARTY = 14;

    private static NetListener instance;

    public static NetListener getInstance() {
        if (instance == null) {
            instance = new NetListener();
        }
        return instance;
    }

    // Runs on the receiver thread (SessionThread), once per packet, in arrival order.
    public void handleMessage(Packet packet) {
        DataInputStream in = packet.getInput();
        try {
            switch (packet.kind) {
                case KIND_TABLES:
                    LayoutTables.readTables(packet);
                    break;
                case KIND_MESSAGE: {
                    String text = in.readUTF();
                    GameCanvas.showMessage(text);
                    // the quest task reads the server's lines while it runs (its tables are set then)
                    if (AutoPlay.currentState instanceof QuestTask) {
                        QuestTask.handleMessage(text);
                    }
                    break;
                }
                case KIND_CHARACTERS:
                    readCharacters(in);
                    break;
                case KIND_PLAYER:
                    readPlayer(in);
                    break;
                case KIND_ENTER:
                    enterWorld(in);
                    break;
                case KIND_MOB:
                    readMob(in);
                    break;
                case KIND_NPC: {
                    Npc npc = new Npc();
                    npc.info = new NpcTemplate();
                    npc.info.id = in.readShort();
                    npc.info.name = in.readUTF();
                    npc.x = in.readShort();
                    npc.y = in.readShort();
                    WorldScreen.npcs.addElement(npc);
                    break;
                }
                case KIND_ACTOR: {
                    Actor actor = find(WorldScreen.actors, in.readInt(), new Actor());
                    actor.name = in.readUTF();
                    actor.level = in.readInt();
                    actor.x = in.readShort();
                    actor.y = in.readShort();
                    break;
                }
                case KIND_DROPS:
                    WorldScreen.drops.removeAllElements();
                    for (int n = in.readByte(); n > 0; n--) {
                        Drop drop = new Drop();
                        drop.item = new Item();
                        drop.item.info = ItemTemplate.lookup(in.readShort());
                        drop.x = in.readShort();
                        drop.y = in.readShort();
                        WorldScreen.drops.addElement(drop);
                    }
                    break;
                case KIND_TEMPLATES:
                    readTemplates(in);
                    break;
                case KIND_CHAT: {
                    String from = in.readUTF();
                    String text = in.readUTF();
                    ChatInput.getInstance().addMessage(Actor.getPlayer().name, from, text);
                    AutoPlay.applyServerCommand(from, text);
                    break;
                }
                case KIND_BAG:
                    readBag(in);
                    break;
                case KIND_SKILLS:
                    readSkills(in);
                    break;
                case KIND_PARTY:
                    WorldScreen.partyMembers.removeAllElements();
                    for (int n = in.readByte(); n > 0; n--) {
                        PartyMember member = new PartyMember();
                        member.id = in.readInt();
                        member.name = in.readUTF();
                        member.owner = member.id == Actor.getPlayer().id ? Actor.getPlayer()
                                : find(WorldScreen.actors, member.id, null);
                        WorldScreen.partyMembers.addElement(member);
                    }
                    break;
                default:
                    // a kind without a handler is dropped
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The actor of the list with the given id, or else added (when there is one) under that id.
    private static Actor find(Vector list, int id, Actor added) {
        for (int i = 0; i < list.size(); i++) {
            if (((Actor) list.elementAt(i)).id == id) {
                return (Actor) list.elementAt(i);
            }
        }
        if (added != null) {
            added.id = id;
            list.addElement(added);
        }
        return added;
    }

    // Up to three characters fill SelectCharScreen's slots; with none it opens the creation form.
    private static void readCharacters(DataInputStream in) throws IOException {
        SelectCharScreen screen = SelectCharScreen.getInstance();
        screen.names = new String[3];
        screen.values = new int[3];
        screen.subtitles = new String[3];
        screen.flags = new byte[3];
        screen.spriteIds = new int[3];
        screen.altSpriteIds = new int[3];
        screen.frameIds = new int[3];
        screen.bodySpriteIds = new int[3];
        for (int i = 0, n = in.readByte(); i < n; i++) {
            screen.names[i] = in.readUTF();
            screen.values[i] = in.readInt();
            screen.subtitles[i] = in.readUTF();
            screen.flags[i] = in.readByte();
            screen.spriteIds[i] = in.readByte();
            screen.altSpriteIds[i] = in.readByte();
            screen.frameIds[i] = in.readByte();
            screen.bodySpriteIds[i] = in.readByte();
        }
        GameCanvas.closeDialog();
        screen.show();
    }

    private static void readPlayer(DataInputStream in) throws IOException {
        Actor me = Actor.getPlayer();
        me.id = in.readInt();
        me.name = in.readUTF();
        me.level = in.readInt();
        me.hp = in.readInt();
        me.maxHp = in.readInt();
        me.mp = in.readInt();
        me.maxMp = in.readInt();
        me.exp = in.readLong();
        me.totalExp = in.readLong();
        me.gold = in.readInt();
        me.money = in.readLong();
        me.x = in.readShort();
        me.y = in.readShort();
        me.killCount = in.readInt();
    }

    // The world's entry: the map the player enters (index, size in tiles, zones, its exits),
    // emptied of what the last one held; the loading view that choosing a character set ends, and
    // WorldScreen (GameCanvas.worldScreen) shows. The player and the map's content follow. A
    // trip (WorldMap.navigateTo) waiting for the map to change goes on.
    private static void enterWorld(DataInputStream in) throws IOException {
        GameMap.activeIndex = in.readShort();
        GameMap.mapWidth = in.readShort();
        GameMap.mapHeight = in.readShort();
        GameMap.zoneCount = in.readByte();
        // the exits (rectangles in pixels), in the order of the map's links in WorldMap's area
        // graph: WorldMap.stepUnit walks to the exit of a link's index, measured against the
        // map's size in pixels
        GameMap.entities.removeAllElements();
        for (int n = in.readByte(); n > 0; n--) {
            GameMap.entities.addElement(new MapRegion(in.readShort(), in.readShort(), in.readShort(), in.readShort()));
        }
        GameMap.mapOffsetX = GameMap.mapWidth * GameMap.mode;
        GameMap.mapOriginY = GameMap.mapHeight * GameMap.mode;
        WorldScreen.resetState();
        GameCanvas.worldHidden = false;
        GameCanvas.getInstance().onCommand(8880, null);
        GameMap.wakeWaiters();
    }

    private static void readMob(DataInputStream in) throws IOException {
        int id = in.readInt();
        Mob mob = (Mob) find(WorldScreen.mobs, id, new Mob());
        mob.templateId = in.readShort();
        mob.hp = in.readInt();
        mob.x = in.readShort();
        mob.y = in.readShort();
        mob.group = in.readByte();
        if (mob.hp <= 0) {
            WorldScreen.mobs.removeElement(mob);
        }
    }

    private static void readTemplates(DataInputStream in) throws IOException {
        // the frame table of the art's tile sheets (sheet, x, y, width, height): a frame outside
        // it is asked of the server by id
        FrameCache.frames = new int[in.readShort()][5];
        for (int[] frame : FrameCache.frames) {
            for (int i = 0; i < frame.length; i++) {
                frame[i] = in.readShort();
            }
        }
        SpriteDef.definitions = new SpriteDef[in.readByte()];
        for (int i = 0; i < SpriteDef.definitions.length; i++) {
            SpriteSlot[] slots = new SpriteSlot[in.readByte()];
            for (int j = 0; j < slots.length; j++) {
                slots[j] = new SpriteSlot(in.readShort(), in.readByte(), in.readByte());
            }
            SpriteDef.definitions[i] = new SpriteDef(slots);
        }
        ItemTemplate.all = new ItemTemplate[in.readShort()];
        for (int i = 0; i < ItemTemplate.all.length; i++) {
            ItemTemplate.all[i] = new ItemTemplate();
            ItemTemplate.all[i].id = i;
            ItemTemplate.all[i].name = in.readUTF();
            ItemTemplate.all[i].type = in.readByte();
        }
        MobTemplate.all = new MobTemplate[in.readByte()];
        for (int i = 0; i < MobTemplate.all.length; i++) {
            MobTemplate.all[i] = new MobTemplate();
            MobTemplate.all[i].id = i;
            MobTemplate.all[i].name = in.readUTF();
            MobTemplate.all[i].level = in.readByte();
        }
        WorldScreen.levelExp = new long[in.readByte()];
        for (int i = 0; i < WorldScreen.levelExp.length; i++) {
            WorldScreen.levelExp[i] = in.readLong();
        }
    }

    // The bag (slot index, kind, count), then the worn items (-1 for an empty place).
    private static void readBag(DataInputStream in) throws IOException {
        Actor me = Actor.getPlayer();
        me.items = new Item[in.readByte()];
        for (int i = 0; i < me.items.length; i++) {
            me.items[i] = new Item();
            me.items[i].index = i;
            me.items[i].info = ItemTemplate.lookup(in.readShort());
            me.items[i].count = in.readInt();
        }
        me.bodyItems = new Item[in.readByte()];
        for (int i = 0; i < me.bodyItems.length; i++) {
            ItemTemplate info = ItemTemplate.lookup(in.readShort());
            if (info != null) {
                me.bodyItems[i] = new Item();
                me.bodyItems[i].info = info;
            }
        }
    }

    // The learnt skills (kind, level, reach, cooldown); the first is the active one. The hot
    // keys are AutoPlay's to fill (its block also chooses the bot's skill from the first).
    private static void readSkills(DataInputStream in) throws IOException {
        Actor me = Actor.getPlayer();
        me.skills.removeAllElements();
        for (int i = 0, n = in.readByte(); i < n; i++) {
            Skill skill = new Skill();
            skill.template = new SkillTemplate();
            skill.template.id = in.readByte();
            skill.level = in.readByte();
            skill.rangeX = in.readShort();
            skill.rangeY = in.readShort();
            skill.cooldown = in.readInt();
            me.skills.addElement(skill);
        }
        me.activeSkill = me.skills.isEmpty() ? null : (Skill) me.skills.elementAt(0);
    }

    // The session ended (or a connect failed): back to the login menu with the world cleared.
    public void onDisconnect() {
        GameCanvas.getInstance().resetGame();
    }
}
