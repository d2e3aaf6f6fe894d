/*
 * Keeps one shared copy of the family form while it is being filled in: baby details, guardian
 * list, baby remarks and parent details, each in its own bean. Form screens write single fields
 * through the update methods. Each update picks the target field by a numeric item id, stores the
 * item's value, then calls the matching registered listener with the item's key. Guardians are
 * added, changed and removed by their string id. reset drops the shared copy, so the next
 * getInstance starts from empty beans and listeners must be registered again.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import java.util.ArrayList;

import kt.api.tools.utils.CheckUtils;

/**
 * 家庭信息填写的数据中转，用于中转整个FamilyInfoForm中填写的信息
 *
 * 其中包括：
 *     父母信息
 *     宝宝信息
 *     需要监护信息
 *     备注信息
 */

public class FamilyInfoFormMod {

    /**
     * Holds the shared instance; it is public, so any code can read it directly, and reset sets it
     * back to null.
     */
    public static FamilyInfoFormMod in;
    /**
     * Returns the same object on each call until reset, creating one with fresh, empty beans when
     * there is none.
     */
    public static FamilyInfoFormMod getInstance() {
        if (in == null) {
            in = new FamilyInfoFormMod();
        }
        return in;
    }

    /**
     * Drops the shared instance together with all entered data and every registered listener,
     * since both live on it. Code still holding the old object keeps writing into that one, not
     * into the next instance.
     */
    public static void reset() {
        in = null;
    }

    /**
     * Each bean starts non-null and every setter ignores null, so the getters never return null.
     */
    private BabyInfoBean babyInfo = new BabyInfoBean();

    private GuardiansInfo guardiansInfo = new GuardiansInfo();

    private BabyRemarkBean babyRemark = new BabyRemarkBean();

    private ParentsBean parentsInfo = new ParentsBean();

    public BabyInfoBean getBabyInfo() {
        return babyInfo;
    }

    public GuardiansInfo getGuardiansInfo() {
        return guardiansInfo;
    }

    public BabyRemarkBean getBabyRemark() {
        return babyRemark;
    }

    /**
     * 获取父母的信息数据
     */
    public ParentsBean getParentsInfo() {
        return parentsInfo;
    }

    /**
     * One listener per section: setting a new one replaces the old, and the notify helpers call
     * only that one.
     */
    private OnOperateParentInfoItem parentListener;

    /**
     * 监听有关父母相关信息模块的改变
     */
    public interface OnOperateParentInfoItem {

        void onUpdateParentInfoItem(int id, String value);

    }

    /**
     * 注册有关父母相关信息模块的填写
     *
     * @param l 注册者
     */
    public void setParentListener(OnOperateParentInfoItem l) {
        parentListener = l;
    }

    /**
     * Clears this object's listener only while a shared instance exists; after reset the call
     * leaves the field as it was. The other three remove methods behave the same way.
     */
    public void removeParentListener() {
        if (in != null) {
            this.parentListener = null;
        }
    }

    private OnOperateBabyInfoItem babyListener;

    /**
     * 监听宝宝信息的改变
     */
    public interface OnOperateBabyInfoItem {
        /**
         * 宝宝信息模块改变
         *
         * @param id    改变内容标识
         * @param value 改变的值
         */
        void onBabyInfoChanged(int id, String value);

    }

    /**
     * 注册宝宝信息相关组件的更新
     *
     * @param babyListener 注册者
     */
    public void setBabyListener(OnOperateBabyInfoItem babyListener) {
        this.babyListener = babyListener;
    }

    public void removeBabyListener() {
        if (in != null) {
            this.babyListener = null;
        }
    }

    private OnOperateGuardianInfoItem guardianListener;

    /**
     * 监听监护人信息改变，包括增加和删除
     */
    public interface OnOperateGuardianInfoItem {

        /**
         * 监护人信息变更
         *
         * @param guardianId    监护人id
         * @param id  监护人当前更新内容项标识
         * @param value  更新内容值
         */
        void onGuardianChanged(String guardianId, int id, String value);

        /**
         * 监护人信息删除
         *
         * @param guardianId    删除的监护人id
         */
        void onGuardianRemoved(String guardianId);

        /**
         * 监护人信息增加
         */
        void onGuardianAdded(GuardianBean guardian);

    }

    /**
     * 注册监护人相关组件的更新
     *
     * @param guardianListener 注册者
     */
    public void setGuardianListener(OnOperateGuardianInfoItem guardianListener) {
        this.guardianListener = guardianListener;
    }

    public void removeGuardianListener() {
        if (in != null) {
            this.guardianListener = null;
        }
    }

    private OnOperateRemarkInfoItem remarkListener;

    /**
     * 监听备注信息的改变
     */
    public interface OnOperateRemarkInfoItem {

        /**
         * 备注信息的更新
         *
         * @param id     更新项标识
         * @param value  更新值
         */
        void onRemarkChanged(int id, String value);

    }

    public void setRemarkListener(OnOperateRemarkInfoItem remarkListener) {
        this.remarkListener = remarkListener;
    }

    public void removeRemarkListener() {
        if (in != null) {
            this.remarkListener = null;
        }
    }

    /**
     * Replaces the whole baby bean; null is ignored so the current bean stays in place.
     * setParentsInfo and setBabyRemark follow the same rule.
     */
    public void setBabyInfo(BabyInfoBean babyInfo) {
        if (babyInfo == null) {
            return;
        }

        this.babyInfo = babyInfo;
    }

    /**
     * 对当前监护人信息列表中添加一个监护人
     *
     * @param guardian  添加项
     */
    public void addGuardian(GuardianBean guardian) {
        if (guardian == null) {
            return;
        }

        // The list is public and starts empty, so this only recreates it after outside code has
        // set it to null.
        if (guardiansInfo.guardians == null) {
            guardiansInfo.guardians = new ArrayList<>();
        }

        guardiansInfo.guardians.add(guardian);
        // The element read back is the one just appended, that is, the guardian passed in.
        // Duplicates are not checked, so adding the same guardian twice lists it twice.
        notifyGuardianAdded(guardiansInfo.guardians.get(guardiansInfo.guardians.size() - 1));
    }

    /**
     *对父母基本信息设置
     *
     * @param parentInfo  对parent信息填写
     */
    public void setParentsInfo(ParentsBean parentInfo) {
        if (parentInfo == null) {
            return;
        }

        this.parentsInfo = parentInfo;
    }

    public void removeGuardian(String id) {
        if (CheckUtils.isCollectionEmpty(guardiansInfo.guardians)) {
            return;
        }

        // Matches on id, so every listed guardian needs a non-null id because equals is called on
        // it. Only the first match is removed; an unknown id changes nothing and sends no notice.
        for (GuardianBean g : guardiansInfo.guardians) {
            if (g.id.equals(id)) {
                // Returning right after remove ends the for-each loop before it asks the changed
                // list for another element, which would throw ConcurrentModificationException.
                guardiansInfo.guardians.remove(g);
                notifyGuardianRemoved(id);
                return;
            }
        }
    }

    public void setBabyRemark(BabyRemarkBean babyRemark) {
        if (babyRemark == null) {
            return;
        }

        this.babyRemark = babyRemark;
    }

    /**
     * 更新宝宝的信息
     *
     * @param id    宝宝信息项标识
     * @param item  具体信息项
     */
    public void updateBabyInfo(int id, AlertItemBean item) {
        // Ids 700 to 710 map onto the baby fields; an unknown id stores nothing but is still
        // reported below. Example: id 704 with value "12" sets hujiStreetId to "12" and then
        // reports 704 with the item's key.
        switch (id) {
            case 700:
                babyInfo.babyName = item.value;
                break;
            case 701:
                babyInfo.identificationId = item.value;
                break;
            case 702:
                // Gender arrives as text and is parsed, so "2" becomes 2; null or non-numeric text
                // throws NumberFormatException before any listener is called.
                babyInfo.gender = Integer.valueOf(item.value);
                break;
            case 703:
                babyInfo.hujiAreaCode = item.value;
                break;
            case 704:
                babyInfo.hujiStreetId = item.value;
                break;
            case 705:
                babyInfo.hujiCommitteeId = item.value;
                break;
            case 706:
                babyInfo.hujiAddress = item.value;
                break;
            case 707:
                babyInfo.nowAreaCode = item.value;
                break;
            case 708:
                babyInfo.nowStreetId = item.value;
                break;
            case 709:
                babyInfo.nowCommitteeId = item.value;
                break;
            case 710:
                babyInfo.nowAddress = item.value;
                break;
        }

        // Listeners get item.key, while item.value is what was stored.
        notifyBabyInfoChanged(id, item.key);
    }

    /**
     * 更新监护人的信息
     *
     * @param id          监护人信息项标识
     * @param guardianKey 监护人Id
     * @param item        具体信息项
     */
    public void updateGuardian(String guardianKey, int id, AlertItemBean item) {
        // Set once a guardian with this id is found, so an unknown id sends no notice.
        boolean changed = false;
        // The list is iterated without a null check, so it must not be null here; only addGuardian
        // recreates it.
        for (GuardianBean g : guardiansInfo.guardians) {
            if (g.id.equals(guardianKey)) {
                // Ids 711 to 714 pick the field. Any other id leaves the matched guardian
                // unchanged, yet it still counts as a change and is reported.
                switch (id) {
                    case 711:
                        g.guardianName = item.value;
                        break;
                    case 712:
                        g.mobile = item.value;
                        break;
                    case 713:
                        // Gender and relation are parsed from text, e.g. "1" becomes 1;
                        // non-numeric text throws NumberFormatException and no notice is sent.
                        g.gender = Integer.valueOf(item.value);
                        break;
                    case 714:
                        g.relation = Integer.valueOf(item.value);
                        break;
                }

                changed = true;
                break;
            }
        }

        if (changed) {
            notifyGuardianChanged(guardianKey, id, item.key);
        }
    }

    /**
     * 更新父母信息
     *
     * @param id   父母信息项标识
     * @param item 具体信息项
     */
    public void updateParentsInfo(int id, AlertItemBean item) {
        // Ids 901 to 912 pick the parent field, and unknown ids do nothing. Only the education and
        // rest-day ids 909 to 912 call the parent listener; names, mobiles, companies and duties
        // are stored without notice.
        switch (id) {

            case 901:
                parentsInfo.dadName = item.value;
                break;
            case 902:
                parentsInfo.momName = item.value;
                break;
            case 903:
                parentsInfo.dadMobile = item.value;
                break;
            case 904:
                parentsInfo.momMobile = item.value;
                break;
            case 905:
                parentsInfo.dadCompany = item.value;
                break;
            case 906:
                parentsInfo.momCompany = item.value;
                break;
            case 907:
                parentsInfo.dadDuty = item.value;
                break;
            case 908:
                parentsInfo.momDuty = item.value;
                break;
            case 909:
                parentsInfo.dadEducation = item.value;
                notifyParentChanged(id, item.key);
                break;
            case 910:
                parentsInfo.momEducation = item.value;
                notifyParentChanged(id, item.key);
                break;
            case 911:
                parentsInfo.dadRestDay = item.value;
                notifyParentChanged(id, item.key);
                break;
            case 912:
               parentsInfo.momRestDay = item.value;
                notifyParentChanged(id, item.key);
                break;

        }
    }

    /**
     * 更新宝宝的备注信息
     *
     * @param id   备注信息项标识
     * @param item 具体备注信息项
     */
    public void updateBabyRemark(int id, AlertItemBean item) {
        // Ids 715 to 726 pick the remark field; every id, known or not, is then reported to the
        // remark listener.
        switch (id) {
            case 715:
                // Empty input is stored as -1, so "" gives -1 and "3.2" gives 3.2f; text that is
                // not a number throws NumberFormatException. Height and score follow the same
                // rule.
                babyRemark.birthWeight = !CheckUtils.isEmpty(item.value) ? Float.parseFloat(item.value) : -1;
                break;
            case 716:
                babyRemark.birthHeight = !CheckUtils.isEmpty(item.value) ? Float.parseFloat(item.value) : -1;
                break;
            case 717:
                babyRemark.birthScore = !CheckUtils.isEmpty(item.value) ? Integer.parseInt(item.value) : -1;
                break;
            case 718:
                // The choice fields have no empty case: null or empty text throws
                // NumberFormatException, and the parsed Integer is unboxed into the int field.
                babyRemark.birthWay = Integer.valueOf(item.value);
                break;
            case 719:
                babyRemark.feedWay = Integer.valueOf(item.value);
                break;
            case 720:
                babyRemark.supporter = Integer.valueOf(item.value);
                break;
            case 721:
                babyRemark.onlyChild = Integer.valueOf(item.value);
                break;
            case 722:
                babyRemark.parity = Integer.valueOf(item.value);
                break;
            case 723:
                babyRemark.household = Integer.valueOf(item.value);
                break;
            case 724:
                babyRemark.activeDay = Integer.valueOf(item.value);
                break;
            case 725:
                babyRemark.health = Integer.valueOf(item.value);
                break;
            case 726:
                babyRemark.demand = item.value;
                break;
        }

        // Sent after the switch, so a listener that reads getBabyRemark sees the new value.
        notifyRemarkChanged(id, item.key);
    }

    /**
     * Each notify helper skips a null listener, so an update made while none is registered only
     * changes the data. Listeners run at once on the caller's thread.
     */
    void notifyBabyInfoChanged(int id, String value) {
        if (babyListener != null) {
            babyListener.onBabyInfoChanged(id, value);
        }
    }

    void notifyGuardianChanged(String guardianId, int id, String value) {
        if (guardianListener != null) {
            guardianListener.onGuardianChanged(guardianId, id, value);
        }
    }

    void notifyParentChanged(int id, String value) {
        if (parentListener != null) {
            parentListener.onUpdateParentInfoItem(id, value);
        }
    }

    void notifyGuardianRemoved(String guardianId) {
        if (guardianListener != null) {
            guardianListener.onGuardianRemoved(guardianId);
        }
    }

    void notifyGuardianAdded(GuardianBean g) {
        if (guardianListener != null) {
            guardianListener.onGuardianAdded(g);
        }
    }

    void notifyRemarkChanged(int id, String value) {
        if (remarkListener != null) {
            remarkListener.onRemarkChanged(id, value);
        }
    }
}
