package dev.kop.healtimer.mixin;

import dev.kop.healtimer.config.DefaultConfig;
import dev.kop.healtimer.config.ModConfig;
import dev.kop.healtimer.states.ServerState;
import dev.kop.healtimer.storage.CooldownStore;
import dev.kop.healtimer.trackers.BelowNameTracker;
import dev.kop.healtimer.trackers.PinkSurfaceTracker;

import java.util.UUID;

import net.minecraft.class_2736;
import net.minecraft.class_2757;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Infers heal cooldowns from below-name score changes on craftm servers. For rtsv, the network
 * handler starts cooldowns instead.
 */
@Mixin(class_634.class)
public abstract class MixinScoreboard {

    @Unique
    private static final int SLOT_BELOW_NAME = 2;

    /**
     * 서버가 스코어보드 "표시 슬롯"을 갱신할 때 호출됨
     * - belowname 오브젝트 감지
     */
    @Inject(method = "onScoreboardDisplay", at = @At("TAIL"))
    private void healtimer$onDisplay(class_2736 packet, CallbackInfo ci) {
        if (!ModConfig.enabled.get())
            return;
        // Only slot 2 updates change the stored objective.
        if (packet.method_11806() != SLOT_BELOW_NAME)
            return;
        String name = packet.method_11804();
        // A null or empty name is skipped, so the previously stored objective stays in effect.
        if (name == null || name.isEmpty())
            return;
        BelowNameTracker.setBelowNameObjective(name);
    }

    @Inject(method = "onScoreboardPlayerUpdate", at = @At("TAIL"))
    private void healtimer$onScoreboardPlayerUpdate(class_2757 packet, CallbackInfo ci) {
        if (!ModConfig.enabled.get())
            return;
        if (ServerState.isCraftm()) {
            handleCraftm(packet);
        } else if (ServerState.isRtsv()) {
            handleRtsv(packet);
        }
    }

    @Unique
    private void handleCraftm(class_2757 packet) {
        // 감지된 belowname 오브젝트와 일치할 때만 처리
        String below = BelowNameTracker.getBelowNameObjective();
        if (below.isEmpty())
            return;
        // Scores from any objective other than the detected below-name one are ignored.
        if (!below.equals(packet.method_11864()))
            return;

        // 클라 네트워크 핸들러에서 UUID 해석 (방어적)
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.method_1562() == null)
            return;

        UUID id = resolvePlayerId(mc, packet.method_11862());
        if (id == null)
            return;

        // craftm 보정: 최근 핑크 위면 lastHealth만 갱신하고 종료
        if (PinkSurfaceTracker.wasRecentlyOnPink(id, 150)) {
            CooldownStore.setLastHealth(id, packet.method_11865());
            return;
        }

        float cur = packet.method_11865();
        float last = CooldownStore.getLastHealth(id);
        long remain = CooldownStore.getRemainingCooldownMillis(id);

        // last >= 0 && cur - last >= 15 && 남은 시간 없음 -> 쿨 시작
        if (last >= 0f && (cur - last) >= DefaultConfig.healAmount && remain <= 0) {
            CooldownStore.startCooldown(id);
        }

        // The baseline is stored on every update, so each comparison uses the latest score.
        CooldownStore.setLastHealth(id, cur);
    }

    @Unique
    private void handleRtsv(class_2757 packet) {
        // 쿨타임 갱신은 서버 패킷을 기반으로 진행
    }

    /**
     * 클라이언트 네트워크 핸들러를 통한 UUID 해석
     * - 하이픈 UUID 포맷은 java.util.UUID.fromString 사용
     * - GameProfile에서 안전하게 추출 (null 체크 포함)
     */
    @Unique
    private UUID resolvePlayerId(class_310 mc, String entry) {
        // Looks the entry up by player name first, then as a UUID string. Returns null if neither
        // lookup finds an entry with a profile.
        if (entry == null || entry.isEmpty())
            return null;

        class_634 handler = mc.method_1562();
        if (handler == null)
            return null;

        // 엔트리 이름으로 플레이어 정보 조회
        var ple = handler.method_2874(entry);
        if (ple == null) {
            try {
                // 엔트리가 UUID 문자열일 수 있음 → 방어적으로 파싱
                ple = handler.method_2871(UUID.fromString(entry));
            } catch (IllegalArgumentException ignored) {
                // 이름이 UUID 포맷이 아니면 무시
            }
        }

        if (ple == null)
            return null;

        // GameProfile은 null일 수 있으므로 null 체크 필요
        var profile = ple.method_2966();
        if (profile == null)
            return null;

        return profile.getId();
    }
}
