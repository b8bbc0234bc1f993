/*
 * Runs at most one siege per server. start registers a SiegeState and a boss bar. tick is called
 * once per server tick and drives the siege through a countdown break and five spawned waves,
 * ending in either a reward payout or a failure stop. Wave mobs are marked in persistent data so
 * routeAttackers, onDeath and stopInternal can find them. Heart breaches and onDeath both lower
 * the shared remaining count, and reaching zero starts the next break. maybeStartNatural can start
 * a siege by itself at overworld nightfall.
 */
package dev.prirofen.nightfallsiege.siege;

import dev.prirofen.nightfallsiege.config.NSConfig;
import dev.prirofen.nightfallsiege.data.WaveDefinition;
import dev.prirofen.nightfallsiege.data.WaveDefinitionManager;
import dev.prirofen.nightfallsiege.entity.SiegeCaptainEntity;
import dev.prirofen.nightfallsiege.registry.ModEntities;
import dev.prirofen.nightfallsiege.registry.ModItems;
import dev.prirofen.nightfallsiege.util.ItemDelivery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public final class SiegeManager  {
    /**
     * ACTIVE holds the single siege per server, and a server with no entry or an inactive state
     * may start a new one. LAST_NATURAL_NIGHT stores the overworld day number already rolled for a
     * natural siege, so each day gets one roll. Weak keys let an entry go once its server is no
     * longer otherwise referenced.
     */
    private static final WeakHashMap<MinecraftServer, SiegeState> ACTIVE=new WeakHashMap<>(); private static final WeakHashMap<MinecraftServer,Long> LAST_NATURAL_NIGHT=new WeakHashMap<>();
    private SiegeManager() {}
    /**
     * Returns false and warns the owner when a siege is already active. Participants are fixed
     * here and never change afterwards. Only the owner is teleported, to 2 blocks above and 6.5
     * blocks south of the centre; other participants just get the bar and the start message.
     */
    public static boolean start(ServerPlayer owner, SiegeTheme theme, SiegeDifficulty difficulty) {
        MinecraftServer server=owner.level().getServer(); SiegeState existing=ACTIVE.get(server); if(existing!=null&&existing.active){owner.sendSystemMessage(Component.translatable("message.nightfallsiege.already_active").withStyle(ChatFormatting.RED));return false;}
        ServerLevel level=owner.level(); BlockPos siegeCenter=owner.blockPosition(); int radius=NSConfig.PARTICIPANT_RADIUS.get(); Set<UUID> participants=new HashSet<>();
        // Compares squared distances, so a radius of 16 accepts players up to 256 squared blocks
        // away. The owner is added separately so they count even as a spectator.
        for(ServerPlayer p:level.players()) if(!p.isSpectator()&&p.distanceToSqr(owner)<=radius*radius)participants.add(p.getUUID()); participants.add(owner.getUUID());
        // The bar is white for BONE, green for PLAGUE and purple for any other theme.
        ServerBossEvent bar=new ServerBossEvent(UUID.randomUUID(), Component.translatable("bossbar.nightfallsiege.preparing"), theme==SiegeTheme.BONE?BossEvent.BossBarColor.WHITE:theme==SiegeTheme.PLAGUE?BossEvent.BossBarColor.GREEN:BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10);
        // The state starts with a full break countdown, so wave 1 only spawns after
        // WAVE_BREAK_SECONDS. wave stays 0 until that break ends.
        SiegeArena.build(level, siegeCenter.below(), theme); SiegeState state=new SiegeState(level.dimension(), siegeCenter, theme, difficulty, participants, bar); state.breakTicks=NSConfig.WAVE_BREAK_SECONDS.get()*20; ACTIVE.put(server,state);
        owner.teleportTo(siegeCenter.getX()+.5, siegeCenter.getY()+2, siegeCenter.getZ()+6.5);
        for(UUID id:participants){ServerPlayer p=server.getPlayerList().getPlayer(id); if(p!=null){bar.addPlayer(p); p.sendSystemMessage(Component.translatable("message.nightfallsiege.started", Component.translatable("theme.nightfallsiege."+theme.id()), Component.translatable("difficulty.nightfallsiege."+difficulty.id())).withStyle(theme.color()));}}
        return true;
    }
    /**
     * The break branch returns early, so no routing, breach or timeout checks run during a break.
     * A wave fails when the heart reaches 0 or when 3600 ticks (180 seconds) pass after it
     * spawned.
     */
    public static void tick(MinecraftServer server) {
        maybeStartNatural(server); SiegeState state=ACTIVE.get(server); if(state==null||!state.active)return; ServerLevel level=server.getLevel(state.dimension); if(level==null){stopInternal(server,state,false);return;}
        // Progress fills from 0 to 1 over the break. With a 30 second break (600 ticks) and 150
        // ticks left, progress is 1 - 150/600 = 0.75. The countdown message repeats every 40 ticks
        // and never shows fewer than 1 second.
        if(state.breakTicks>0){state.breakTicks--; int next=Math.min(5,state.wave+1); state.bar.setName(Component.translatable("bossbar.nightfallsiege.incoming",next)); state.bar.setProgress(Math.max(0F, Math.min(1F,1F-state.breakTicks/(float)Math.max(1,NSConfig.WAVE_BREAK_SECONDS.get()*20)))); if(state.breakTicks%40==0)messageParticipants(server,state,Component.translatable("message.nightfallsiege.incoming",next,Math.max(1,state.breakTicks/20)).withStyle(ChatFormatting.GOLD), true); return;}
        // Runs only after a break ends with no attackers left, and after wave 5 it completes the
        // siege instead. If a wave spawns no mobs, remaining stays 0 and the next wave spawns on
        // the following tick with no break.
        if(state.remaining<=0){if(state.wave>=5){complete(server,state);return;} state.wave++; spawnWave(level,state); state.waveTicks=0;} state.waveTicks++;
        if(server.getTickCount()%10==0)routeAttackers(level,server,state);
        if(state.heartIntegrity<=0){messageParticipants(server,state,Component.translatable("message.nightfallsiege.heart_destroyed").withStyle(ChatFormatting.RED), false); stopInternal(server,state,false); return;}
        if(state.waveTicks>20*180){messageParticipants(server,state,Component.translatable("message.nightfallsiege.failed").withStyle(ChatFormatting.RED), false); stopInternal(server,state,false); return;}
        // Bar progress tracks heart integrity out of 100, so an integrity of 62 shows 0.62.
        state.bar.setName(state.wave==5?Component.translatable("bossbar.nightfallsiege.final",state.heartIntegrity,state.remaining):Component.translatable("bossbar.nightfallsiege.wave",state.heartIntegrity,state.wave,state.remaining)); state.bar.setProgress(Math.max(0F,state.heartIntegrity/100F));
        if(server.getTickCount()%40==0)messageParticipants(server,state,Component.translatable("message.nightfallsiege.wave_status",state.wave,state.remaining).withStyle(state.theme.color()), true);
    }
    /**
     * With no loaded definitions, a zombie fallback spawns 2+wave mobs and is flagged as a captain
     * on wave 5, giving one captain. A non-captain count adds the difficulty level minus 1, so
     * count 4 at level 3 gives 6. Mobs appear at the surface at least 28 blocks north (negative z)
     * of the centre plus 0 to 3 more. They use three lanes at x offsets -10, 0 and +10, each with
     * ±1 jitter.
     */
    private static void spawnWave(ServerLevel level, SiegeState state) {
        List<WaveDefinition> definitions=new ArrayList<>(WaveDefinitionManager.forWave(state.theme,state.wave)); if(definitions.isEmpty())definitions.add(new WaveDefinition(Identifier.fromNamespaceAndPath("nightfallsiege", "fallback"),state.theme,state.wave,Identifier.withDefaultNamespace("zombie"),2+state.wave,state.wave==5));
        int total=0;
        // The nightfallsiege_wave tag is what routing, death counting and cleanup filter on. total
        // counts only mobs the level accepted, so it both picks the next lane and becomes
        // remaining.
        for(WaveDefinition definition:definitions){int count=definition.captain()?1:definition.count()+state.difficulty.level()-1; for(int i=0;i<count;i++){Mob mob=createMob(level,state,definition); if(mob==null)continue; int radius=Math.max(28,NSConfig.BASE_SPAWN_RADIUS.get())+level.getRandom().nextInt(4); int lane=switch(Math.floorMod(total,3)){case 0->-10;case 1->0;default->10;}; int x=state.center.getX()+lane+level.getRandom().nextInt(3)-1; int z=state.center.getZ()-radius; int y=level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,x,z); mob.snapTo(x+.5,y,z+.5,level.getRandom().nextFloat()*360F,0); mob.getPersistentData().putBoolean("nightfallsiege_wave",true); mob.getPersistentData().putInt("nightfallsiege_wave_number",state.wave); mob.setPersistenceRequired(); mob.getNavigation().moveTo(state.center.getX()+.5,state.center.getY(),state.center.getZ()+.5,1.05); if(level.addFreshEntity(mob))total++; }}
        state.remaining=total; state.initial=total; messageParticipants(level.getServer(),state,Component.translatable("message.nightfallsiege.wave_begins",state.wave,total).withStyle(state.theme.color()), false);
    }
    /**
     * Scans tagged, living mobs within 42 blocks horizontally and 12 vertically of the centre. A
     * mob whose horizontal squared distance is at most 18 (about 4.2 blocks) breaches the heart. A
     * captain then removes 14 integrity and any other mob 4, and the mob is discarded and counted
     * off remaining. Other mobs are sent on again when they have no target or their target is
     * beyond 12 blocks (144 squared).
     */
    private static void routeAttackers(ServerLevel level, MinecraftServer server, SiegeState state) {
        AABB battlefield=new AABB(state.center).inflate(42,12,42); for(Mob mob:level.getEntitiesOfClass(Mob.class,battlefield,m->m.getPersistentData().getBooleanOr("nightfallsiege_wave",false)&&m.isAlive())){
            // On wave 5 no break is set, so the next tick sees remaining 0 with wave 5 and calls
            // complete.
            double horizontal=mob.distanceToSqr(state.center.getX()+.5,mob.getY(),state.center.getZ()+.5); if(horizontal<=18){int damage=mob instanceof SiegeCaptainEntity?14:4; state.heartIntegrity=Math.max(0,state.heartIntegrity-damage); mob.discard(); state.remaining=Math.max(0,state.remaining-1); if(state.remaining==0&&state.wave<5)state.breakTicks=NSConfig.WAVE_BREAK_SECONDS.get()*20; messageParticipants(server,state,Component.translatable("message.nightfallsiege.heart_breached",state.heartIntegrity).withStyle(ChatFormatting.RED), true); continue;}
            // Leave attackers engaged with a nearby target alone; only send idle attackers or stragglers
            // back toward the Heart.
            if(mob.getTarget()==null||mob.distanceToSqr(mob.getTarget())>144)mob.getNavigation().moveTo(state.center.getX()+.5,state.center.getY(),state.center.getZ()+.5,1.1);
        }
    }
    /**
     * Returns null when the entity can't be created or its type isn't a Mob, and spawnWave then
     * skips that slot. An unknown mob id falls back to a zombie.
     */
    private static Mob createMob(ServerLevel level, SiegeState state, WaveDefinition definition) {
        if(definition.captain()){SiegeCaptainEntity captain=ModEntities.CAPTAINS.get(state.theme).get().create(level,EntitySpawnReason.EVENT); if(captain!=null)captain.setDifficulty(state.difficulty); return captain;}
        EntityType<?> type=BuiltInRegistries.ENTITY_TYPE.getOptional(definition.mob()).orElse(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("zombie"))); Entity entity=type.create(level,EntitySpawnReason.EVENT); return entity instanceof Mob mob?mob:null;
    }
    /**
     * Counts a tagged death only while a siege is active in the same dimension. The count never
     * drops below 0, and reaching 0 before wave 5 starts the next break.
     */
    public static void onDeath(Entity entity) {
        if(entity.getPersistentData().getBooleanOr("nightfallsiege_wave",false)&&entity.level() instanceof ServerLevel level){SiegeState state=ACTIVE.get(level.getServer()); if(state!=null&&state.active&&state.dimension.equals(level.dimension())){state.remaining=Math.max(0,state.remaining-1); if(state.remaining==0&&state.wave<5)state.breakTicks=NSConfig.WAVE_BREAK_SECONDS.get()*20;}}
    }
    /**
     * Only participants who are online are rewarded. For difficulty level L each gets 4+4L
     * requisitions and 1+L barricade kits, plus a ballista kit from level 2 and a rally standard
     * and theme relic on CATACLYSM. Theme pay is 8+3L iron for BONE, 5+2L gold for PLAGUE and 3+L
     * ender pearls for ECLIPSE. At level 3 a BONE win gives 16 requisitions, 4 kits and 17 iron.
     */
    private static void complete(MinecraftServer server, SiegeState state) {
        for(UUID id:state.participants){ServerPlayer player=server.getPlayerList().getPlayer(id); if(player==null)continue; ItemDelivery.giveOrDrop(player,new ItemStack(ModItems.DAWN_REQUISITION.get(),4+state.difficulty.level()*4)); ItemDelivery.giveOrDrop(player,new ItemStack(ModItems.BARRICADE_KIT.get(),1+state.difficulty.level())); if(state.difficulty.level()>=2)ItemDelivery.giveOrDrop(player,new ItemStack(ModItems.BALLISTA_KIT.get())); if(state.difficulty==SiegeDifficulty.CATACLYSM){ItemDelivery.giveOrDrop(player,new ItemStack(ModItems.RALLY_STANDARD.get())); ItemDelivery.giveOrDrop(player,new ItemStack(ModItems.RELICS.get(state.theme).get()));} ItemStack fieldPay=switch(state.theme){case BONE->new ItemStack(Items.IRON_INGOT,8+state.difficulty.level()*3); case PLAGUE->new ItemStack(Items.GOLD_INGOT,5+state.difficulty.level()*2); case ECLIPSE->new ItemStack(Items.ENDER_PEARL,3+state.difficulty.level());}; ItemDelivery.giveOrDrop(player,fieldPay); player.sendSystemMessage(Component.translatable("message.nightfallsiege.victory",Component.translatable("theme.nightfallsiege."+state.theme.id())).withStyle(ChatFormatting.GOLD));}
        stopInternal(server,state,true);
    }
    /**
     * Returns false when no siege is active on the player's server.
     */
    public static boolean stop(ServerPlayer source){SiegeState state=ACTIVE.get(source.level().getServer()); if(state!=null&&state.active){stopInternal(source.level().getServer(),state,false); return true;} return false;}
    /**
     * Marks the siege inactive first, so isActive and onDeath ignore it. It then hides the bar and
     * discards tagged mobs in the battlefield box if the dimension is loaded. Unless the siege was
     * won, it announces the end to every online player, then frees the server's slot.
     */
    private static void stopInternal(MinecraftServer server, SiegeState state, boolean victory){state.active=false; state.bar.removeAllPlayers(); ServerLevel level=server.getLevel(state.dimension); if(level!=null)level.getEntitiesOfClass(Mob.class,new AABB(state.center).inflate(42,12,42),m->m.getPersistentData().getBooleanOr("nightfallsiege_wave",false)).forEach(Mob::discard); if(!victory)server.getPlayerList().broadcastSystemMessage(Component.translatable("message.nightfallsiege.ended").withStyle(ChatFormatting.GRAY),false); ACTIVE.remove(server);}
    public static boolean isActive(MinecraftServer server){SiegeState state=ACTIVE.get(server); return state!=null&&state.active;}
    /**
     * With actionBar true the message shows on the action bar instead of in chat. Offline
     * participants are skipped.
     */
    private static void messageParticipants(MinecraftServer server, SiegeState state, Component message, boolean actionBar){for(UUID id:state.participants){ServerPlayer player=server.getPlayerList().getPlayer(id); if(player!=null)player.sendSystemMessage(message, actionBar);}}
    /**
     * Checks every 200 ticks while no siege runs, within day times 13000 to 13250 in the
     * overworld. The day is recorded before the chance roll, so a failed roll waits for the next
     * day. The owner is a random non-spectator and the theme is random. Difficulty cycles with the
     * day number: day 7 gives 1 + 7%3 = level 2.
     */
    private static void maybeStartNatural(MinecraftServer server){if(!NSConfig.NATURAL_SIEGES.get()||server.getTickCount()%200!=0||isActive(server))return; ServerLevel level=server.overworld(); long day=level.getDayTime()/24000L; long time=level.getDayTime()%24000L; if(time<13000||time>13250||LAST_NATURAL_NIGHT.getOrDefault(server,-1L)==day)return; LAST_NATURAL_NIGHT.put(server,day); if(level.getRandom().nextDouble()>=NSConfig.NIGHTLY_TRIGGER_CHANCE.get())return; List<ServerPlayer>candidates=level.players().stream().filter(p->!p.isSpectator()).toList(); if(candidates.isEmpty())return; ServerPlayer owner=candidates.get(level.getRandom().nextInt(candidates.size())); SiegeTheme theme=SiegeTheme.values()[level.getRandom().nextInt(SiegeTheme.values().length)]; SiegeDifficulty difficulty=SiegeDifficulty.byLevel(1+(int)(day%3)); start(owner,theme,difficulty);}
    /**
     * Per-siege state. Dimension, centre, theme, difficulty, participants and bar are fixed at
     * start. wave, remaining, breakTicks, waveTicks and heartIntegrity (starting at 100) change as
     * tick runs.
     */
    private static final class SiegeState{private final ResourceKey<Level> dimension; private final BlockPos center; private final SiegeTheme theme; private final SiegeDifficulty difficulty; private final Set<UUID>participants; private final ServerBossEvent bar; private int wave; private int remaining; private int initial; private int breakTicks; private int waveTicks; private int heartIntegrity=100; private boolean active=true; private SiegeState(ResourceKey<Level>dimension,BlockPos center,SiegeTheme theme,SiegeDifficulty difficulty,Set<UUID>participants,ServerBossEvent bar){this.dimension=dimension;this.center=center;this.theme=theme;this.difficulty=difficulty;this.participants=participants;this.bar=bar;}}
}
