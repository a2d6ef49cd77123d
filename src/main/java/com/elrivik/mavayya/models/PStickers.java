/*
 * Maps a Gson reply in three nested levels. The data array holds StickerPackDataBean entries, each
 * pairing a category_name string with one stickersPack object. That object holds pack metadata and
 * a stickers array, where each sticker has an image file name, a size and a uri. All three nested
 * classes are non-static, so each level keeps a reference to the one above. Direct construction
 * therefore chains outer instances, as in reply.new StickerPackDataBean(...) and then bean.new
 * StickerPacks(...). Sizes, indexes and totals are strings rather than numbers, so callers must
 * parse them before using them as numbers.
 */
package com.elrivik.mavayya.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PStickers {
    @SerializedName("data")
    public ArrayList<StickerPackDataBean> dataBean;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public PStickers(ArrayList<StickerPackDataBean> dataBean, String status, String message) {
        this.dataBean = dataBean;
        this.status = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<StickerPackDataBean> getDataBean() {
        return dataBean;
    }

    /**
     * One category's entry. stickersPack is a single object, not a list, so each entry carries
     * exactly one pack.
     */
    public class StickerPackDataBean {
        @SerializedName("category_name")
        public String categoryName;
        /**
         * Gson reads this from the JSON key stickersPack and leaves it null when the key is
         * absent, so check it before calling getStickerPacks methods.
         */
        @SerializedName("stickersPack")
        public StickerPacks stickerPacks;

        public StickerPackDataBean(String categoryName, StickerPacks stickerPacks) {
            this.categoryName = categoryName;
            this.stickerPacks = stickerPacks;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public StickerPacks getStickerPacks() {
            return stickerPacks;
        }

        public class StickerPacks {
            /**
             * areAnimatedStickers reads from the JSON key isAnimated, and because it is a
             * primitive, a missing or null value leaves false.
             */
            @SerializedName("isAnimated")
            public boolean areAnimatedStickers;
            @SerializedName("id")
            public String id;
            @SerializedName("identifier")
            public String identifier;
            /**
             * isWhitelisted is a boxed Boolean, so it stays null when the key is missing, unlike
             * the primitive areAnimatedStickers above.
             */
            @SerializedName("isWhitelisted")
            public Boolean isWhitelisted;
            @SerializedName("licenseAgreementWebsite")
            public String licenseAgreementWebsite;
            @SerializedName("name")
            public String name;
            @SerializedName("privacyPolicyWebsite")
            public String privacyPolicyWebsite;
            @SerializedName("publisher")
            public String publisher;
            @SerializedName("publisherEmail")
            public String publisherEmail;
            @SerializedName("publisherWebsite")
            public String publisherWebsite;
            /**
             * signalStickerPacks is one string, not a list, and the constructor takes it right
             * after trayImageUri.
             */
            @SerializedName("signalStickerPacks")
            public String signalStickerPacks;
            /**
             * stickersAddedIndex and totalSize are strings, so any arithmetic or comparison on
             * them needs parsing first. For example, the strings "10" and "9" compare with "10"
             * first as text.
             */
            @SerializedName("stickersAddedIndex")
            public String stickersAddedIndex;
            @SerializedName("totalSize")
            public String totalSize;
            @SerializedName("trayImageFile")
            public String trayImageFile;
            @SerializedName("trayImageUri")
            public String trayImageUri;
            /**
             * Gson fills this from the JSON stickers array, and it stays null when that key is
             * missing rather than becoming an empty list.
             */
            @SerializedName("stickers")
            public ArrayList<Stickers> stickers;

            /**
             * Parameter order differs from field order. signalStickerPacks comes after
             * trayImageUri, and areAnimatedStickers comes last. With this many adjacent String
             * parameters, a swapped pair still compiles and silently fills the wrong fields.
             */
            public StickerPacks(String id, String identifier, Boolean isWhitelisted, String licenseAgreementWebsite, String name, String privacyPolicyWebsite, String publisher, String publisherEmail, String publisherWebsite, String stickersAddedIndex, String totalSize, String trayImageFile, String trayImageUri, String signalStickerPacks, ArrayList<Stickers> stickers, boolean areAnimatedStickers) {
                this.id = id;
                this.identifier = identifier;
                this.isWhitelisted = isWhitelisted;
                this.licenseAgreementWebsite = licenseAgreementWebsite;
                this.name = name;
                this.privacyPolicyWebsite = privacyPolicyWebsite;
                this.publisher = publisher;
                this.publisherEmail = publisherEmail;
                this.publisherWebsite = publisherWebsite;
                this.stickersAddedIndex = stickersAddedIndex;
                this.totalSize = totalSize;
                this.trayImageFile = trayImageFile;
                this.trayImageUri = trayImageUri;
                this.signalStickerPacks = signalStickerPacks;
                this.stickers = stickers;
                this.areAnimatedStickers = areAnimatedStickers;
            }

            public String getId() {
                return id;
            }

            public String getIdentifier() {
                return identifier;
            }

            /**
             * Unboxes isWhitelisted into a boolean, so the field must be non-null here, or this
             * call throws NullPointerException.
             */
            public boolean getIsWhitelisted() {
                return isWhitelisted;
            }

            public String getLicenseAgreementWebsite() {
                return licenseAgreementWebsite;
            }

            public String getName() {
                return name;
            }

            public String getPrivacyPolicyWebsite() {
                return privacyPolicyWebsite;
            }

            public String getPublisher() {
                return publisher;
            }

            public String getPublisherEmail() {
                return publisherEmail;
            }

            public String getPublisherWebsite() {
                return publisherWebsite;
            }

            public String getSignalStickerPacks() {
                return signalStickerPacks;
            }

            public ArrayList<Stickers> getStickers() {
                return stickers;
            }

            public String getStickersAddedIndex() {
                return stickersAddedIndex;
            }

            public String getTotalSize() {
                return totalSize;
            }

            public String getTrayImageFile() {
                return trayImageFile;
            }

            public String getTrayImageUri() {
                return trayImageUri;
            }

            /**
             * Reads the animated flag that Gson took from isAnimated.
             */
            public boolean isAreAnimatedStickers() {
                return areAnimatedStickers;
            }

            /**
             * The only mutator in StickerPacks, and it changes just the animated flag.
             */
            public void setAreAnimatedStickers(boolean areAnimatedStickers) {
                this.areAnimatedStickers = areAnimatedStickers;
            }

            /**
             * One sticker image. Non-static, so it needs an enclosing StickerPacks, as in pack.new
             * Stickers(name, size, uri).
             */
            public class Stickers {
                @SerializedName("imageFileName")
                public String imageFileName;
                /**
                 * Gson maps the JSON key size to stickerSize and uri to stickerUri. Both are kept
                 * as strings, so the size is not numeric until parsed.
                 */
                @SerializedName("size")
                public String stickerSize;
                @SerializedName("uri")
                public String stickerUri;

                public Stickers(String imageFileName, String stickerSize, String stickerUri) {

                    this.imageFileName = imageFileName;
                    this.stickerSize = stickerSize;
                    this.stickerUri = stickerUri;
                }

                public String getImageFileName() {
                    return imageFileName;
                }

                public String getStickerSize() {
                    return stickerSize;
                }

                public String getStickerUri() {
                    return stickerUri;
                }
            }
        }
    }
}
